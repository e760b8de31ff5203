// Stand-in that decodes nothing: the network-diagnostics SDK's secrets cipher (see its KDoc).
package app.ads.mraid

import android.content.Context
import android.net.ConnectivityManager
import java.security.NoSuchAlgorithmException
import javax.crypto.IllegalBlockSizeException
import work.WorkToken

/**
 * Stand-in that decodes nothing: the network-diagnostics SDK's cipher for its API secrets. Every
 * encrypt and decrypt call throws an exception that its caller already catches, so the secrets
 * stay unknown (the SDK then runs without them). It also carries the connectivity manager that the
 * SDK's network detector reads.
 */
class CacheConfig() {

    /** The permission checker of the network detector; none is kept here. */
    @JvmField
    var permissionChecker: Any? = null

    /** The device's ConnectivityManager, read by the network detector. */
    @JvmField
    var connectivityManager: Any? = null

    constructor(context: Context) : this() {
        connectivityManager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    }

    /** Always throws [IllegalBlockSizeException]: no secret string is decoded. */
    fun decryptString(encrypted: String): String {
        throw IllegalBlockSizeException("CacheConfig is a stand-in and decodes nothing")
    }

    /** A work token handed over with [reason]; the stand-in keeps no work. */
    fun handleToken(token: WorkToken, reason: Int) {
    }

    companion object {
        /** Always throws [NoSuchAlgorithmException]: nothing is decoded. */
        @JvmStatic
        fun decrypt(key: ByteArray, data: ByteArray): ByteArray {
            throw NoSuchAlgorithmException("CacheConfig is a stand-in and decodes nothing")
        }

        /** Always throws [NoSuchAlgorithmException]: nothing is encoded. */
        @JvmStatic
        fun encrypt(key: ByteArray, data: ByteArray): ByteArray {
            throw NoSuchAlgorithmException("CacheConfig is a stand-in and encodes nothing")
        }
    }
}
