/*
 * Checks run in a fixed order: timestamp age, signature header, content type, then the HMAC. Every
 * failure throws LocationTimeoutException, so callers see one exception type for stale, missing or
 * mismatched data.
 */
package app.location

import billing.ServiceHelper
import java.io.ByteArrayInputStream
import java.security.MessageDigest
import java.util.zip.GZIPInputStream
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.SecretKey

/**
 * Checks the age and HMAC signature of a response and returns its body,
 * decrypting and unzipping it when it is sent as text/plain.
 */
class SignedResponseDecoder(
    private val headers: Map<String, String>,
    private val timestamp: Long,
    private val maxAgeMillis: Long,
    private val codec: GtDatabaseProvider,
    private val body: String?,
    private val signingKeys: ServiceHelper,
) : () -> String? {
    override fun invoke(): String? {
        val ts = headers["de-timestamp"]?.toLongOrNull()
        // Example: timestamp 10000, header 4000 and maxAge 5000 give an age of 6000, which is more
        // than 5000, so the response is rejected. A header later than timestamp gives a negative
        // age and passes.
        if (ts == null || timestamp - ts > maxAgeMillis) {
            throw LocationTimeoutException()
        }
        val signature = headers["de-signature"]
            ?: throw LocationTimeoutException()
        val mac = signature.removePrefix("DEApiV1Sig").trim()
        if (mac.isBlank()) throw LocationTimeoutException()
        val macBytes = codec.decode(mac)
        val contentType = headers["content-type"]
            ?: throw LocationTimeoutException()
        val mime = contentType.substringBefore(";")
        if (mime.isBlank()) throw LocationTimeoutException()
        val bodyBytes = body?.toByteArray(Charsets.UTF_8) ?: ByteArray(0)
        val hash = MessageDigest.getInstance("MD5")
            .digest(bodyBytes)
        // Signed data is the 16-byte MD5 of the body, followed by the UTF-8 bytes of the mime
        // type, the timestamp digits and the holder string. A null holder appends the text "null".
        val suffix = mime + ts + (signingKeys.holder as String?)
        val signingData = hash + suffix.toByteArray(Charsets.UTF_8)
        val hmac = Mac.getInstance("HmacSHA256")
        val key = signingKeys.payload as SecretKey
        hmac.init(key)
        val computed = hmac.doFinal(signingData)
        if (!computed.contentEquals(macBytes)) throw LocationTimeoutException()
        // After verification, a null body or a JSON body is returned unchanged; only text/plain
        // goes on to decryption.
        if (body == null || mime == "application/json") return body
        if (mime != "text/plain") throw LocationTimeoutException()
        val cipherBytes = codec.decode(body)
        // The SecretKey that checked the HMAC also decrypts, with the cipher transformation taken
        // from the key's algorithm name.
        val cipher = Cipher.getInstance(key.algorithm).apply {
            init(Cipher.DECRYPT_MODE, key)
        }
        val decryptedBytes = cipher.doFinal(cipherBytes)
        val unzipped = GZIPInputStream(ByteArrayInputStream(decryptedBytes)).use { gzipStream ->
            gzipStream.readBytes()
        }
        return String(unzipped, Charsets.UTF_8)
    }
}
