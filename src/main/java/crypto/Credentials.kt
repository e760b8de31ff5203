package crypto

/**
 * The API key, secret and certificate read from the decrypted credentials payload.
 */
class Credentials(val apiKey: String, val secret: String, val certificate: String)
