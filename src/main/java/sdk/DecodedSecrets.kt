package sdk

/** The secret string to keep (null when re-encrypting failed) and what it decodes to. */
data class DecodedSecrets(val encrypted: String?, val secrets: ApiSecrets?)
