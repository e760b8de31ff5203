package sdk

/** The diagnostics SDK's credentials and its two endpoints, as decoded from the stored secret. */
data class ApiSecrets(
    val hmac: String,
    val id: String,
    val secret: String,
    val code: String,
    val sentryUrl: String,
    val partnerApiKey: String,
    val apiEndpoint: String,
    val dataEndpoint: String
)
