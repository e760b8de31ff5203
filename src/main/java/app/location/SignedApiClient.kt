/*
 * Builds, signs and executes one JSON request. A new AES-256 key is encrypted with the endpoint's
 * RSA public key. An HMAC-SHA256 over an optional MD5 body digest plus a canonical header string
 * authenticates the request. Both values go into the de-authorization header. The response passes
 * through a ResponseCallbacks handler, and failures during execution become RequestFailed.
 */
package app.location

import app.callbacks.ResponseCallbacks
import app.json.ConsentSnapshot as ApiEndpoint
import billing.DataReasonCodes as RequestSignature
import app.wiring.ProviderThunk as ClientFactories
import app.network.DnsAdapter
import app.resolver.HostResolver
import app.signing.LogBuilderHelper
import app.util.CoroutineUtils
import com.garlano.mytuner.dataprovider.api.ApiBaseUrl
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.SecureRandom
import java.security.spec.X509EncodedKeySpec
import java.util.Arrays
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.Mac
import kotlinx.coroutines.sync.Mutex
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Signs and sends one request per call to config.host over HTTPS (or to the stand-in that
 * api.base.url names). Every call uses a fresh symmetric key.
 */
class SignedApiClient(private val config: ApiEndpoint) {

    val encoding = GtDatabaseProvider.DEFAULT
    val clientConfig = ExceptionHandlers.IDENTITY
    val timeoutMillis: Long = 12000

    init {
        Mutex(false)
    }

    // Holds the OkHttpClient.Builder that every request is built from
    private val client: Lazy<Any?> = lazy(ClientFactories(this, 18))

    fun sendSignedRequest(
        method: String,
        path: String,
        body: String,
        headers: Map<String, String>,
        cancel: HostResolver?
    ): ApiResponse {
        // Key decoding and the steps before runCatching are not guarded, so a malformed key throws
        // to the caller instead of producing RequestFailed.
        val keyDer = CoroutineUtils.decode(encoding, config.publicKey as String)
        val timeMillis = System.currentTimeMillis()

        val keyFact = KeyFactory.getInstance("RSA")
        val pub = keyFact.generatePublic(X509EncodedKeySpec(keyDer))

        // The signed path always starts with a slash, so v1/x is signed as /v1/x, while the URL
        // below uses path as given.
        val fpath = if (path.startsWith("/")) path else "/$path"

        val keygen = KeyGenerator.getInstance("AES")
        keygen.init(256, SecureRandom())
        val symKey = keygen.generateKey()
        val aesBytes = symKey.encoded

        val cipher = Cipher.getInstance("RSA/NONE/PKCS1Padding")
        // Mode 1 is Cipher.ENCRYPT_MODE; the 32 raw AES key bytes are encrypted and then
        // text-encoded as encKey.
        cipher.init(1, pub)
        val encKey = CoroutineUtils.encode(encoding, cipher.doFinal(aesBytes))

        var bodyHash: ByteArray? = null
        // Only POST adds a body digest, so a GET signs the header string alone.
        if (method == "POST") {
            bodyHash = MessageDigest.getInstance("MD5")
                .digest(body.toByteArray(Charsets.UTF_8));
        }

        var headerMessage = LogBuilderHelper.canonicalString("application/json", timeMillis, fpath).toByteArray(Charsets.UTF_8);
        if (bodyHash != null) {
            // The signed message is the 16-byte MD5 digest followed by the header string bytes;
            // for example, a 40-byte string gives 56 bytes.
            val combined = Arrays.copyOf(bodyHash, bodyHash.size + headerMessage.size);
            System.arraycopy(headerMessage, 0, combined, bodyHash.size, headerMessage.size);
            headerMessage = combined;
        }

        val mac = Mac.getInstance("HmacSHA256");
        // The HMAC key is the same AES key sent encrypted in encKey, so verifying needs that key
        // unwrapped first.
        mac.init(symKey);
        val hmac = mac.doFinal(headerMessage);

        val authB64 = CoroutineUtils.encode(encoding, hmac);

        val signature = RequestSignature(authB64, symKey, timeMillis, fpath, encKey)

        val basicHeaders = mapOf("de-authorization" to "DEApiV1Auth $encKey:$authB64", "de-timestamp" to timeMillis.toString())
        // With +, basicHeaders override caller headers that use the same key.
        val mergedHeaders = headers + basicHeaders

        val requestBuilder = Request.Builder()
        requestBuilder.addHeader("x-api-key", config.apiKey as String)

        val urlBuilder = HttpUrl.Builder().apply {
            scheme("https")
            host(config.host as String)
            addPathSegments(path)
        }
        // The setting api.base.url moves the host under the stand-in on this machine.
        requestBuilder.url(ApiBaseUrl.of(urlBuilder.build().toString()))

        if (method == "POST") {
            val mediaType = "application/json".toMediaType()
            // Falls back to the older argument order of RequestBody.create
            val requestBody = try {
                body.toRequestBody(mediaType)
            } catch (e: Throwable) {
                RequestBody.create(mediaType, body)
            }
            requestBuilder.post(requestBody)
        } else {
            // A GET carries no body but still gets a content-type header.
            requestBuilder.method("GET", null);
            requestBuilder.addHeader("content-type", "application/json");
        }

        // addHeader appends rather than replaces, so a caller header named x-api-key is sent
        // alongside the configured one.
        mergedHeaders.forEach { (k, v) ->
            requestBuilder.addHeader(k, v)
        }

        val request: Request = requestBuilder.build()

        val handler = ResponseCallbacks(7, signature, this)

        return runCatching {
            // The builder comes from the shared lazy value and dns() changes it in place, so a
            // resolver set by one call remains on that builder for later calls.
            val builder = client.value as OkHttpClient.Builder
            if (cancel != null) {
                builder.dns(DnsAdapter(cancel))
            }
            // use closes the response after the handler returns; any exception here, including a
            // failed cast to ApiResponse, yields RequestFailed.
            FirebasePerfOkHttpClient.execute(builder.build().newCall(request)).use { response ->
                handler.invoke(response) as ApiResponse
            }
        }.getOrElse {
            RequestFailed()
        }
    }
}
