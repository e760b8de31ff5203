package playback

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import app.playback.CallerCheckedInfo
import app.playback.KnownCallerInfo
import java.security.MessageDigest

/**
 * What the media browser service needs to decide whether a connecting package may browse: the
 * verdicts already reached per package ([callerChecked]), the certificates known per package
 * ([certificateWhitelist]) and the platform's own signature.
 */
class PackageValidator(context: Context) {

    /** The package manager that the callers' packages are read from. */
    val packageManager: PackageManager = context.packageManager

    /** The verdict per package name, with the UID it was reached for. */
    val callerChecked: MutableMap<String, CallerCheckedInfo> = mutableMapOf()

    /** The known callers by package name; no list of them is among the resources, so it is empty. */
    val certificateWhitelist: Map<String, KnownCallerInfo> = emptyMap()

    /** The SHA-256 of the platform's ("android") signing certificate, or null when unreadable. */
    val platformSignature: String? = readPlatformSignature()

    @SuppressLint("PackageManagerGetSignatures")
    @Suppress("DEPRECATION")
    private fun readPlatformSignature(): String? {
        val signatures = runCatching {
            packageManager.getPackageInfo("android", PackageManager.GET_SIGNATURES).signatures
        }.getOrNull()
        return if (signatures != null && signatures.size == 1) getSignatureSha256(signatures[0].toByteArray()) else null
    }

    companion object {
        /** The verdict of a package not checked yet: no UID matches it. */
        @JvmField
        val NOT_CHECKED = CallerCheckedInfo(-1, false)

        /** The SHA-256 of a certificate, as colon-separated hex pairs. */
        @JvmStatic
        fun getSignatureSha256(certificate: ByteArray): String =
            MessageDigest.getInstance("SHA256").digest(certificate).joinToString(":") { "%02x".format(it) }
    }
}
