package app.ads.testing

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import java.security.MessageDigest
import java.util.Locale

/**
 * The test device ids that debuggable builds give the Mobile Ads request configuration: this
 * device's, the upper-case MD5 hex of its ANDROID_ID, the form in which the ads SDK names a test
 * device. AdManager keeps the loaded list in [cachedIds].
 */
object TestDeviceIdsProvider {

    @Volatile
    var cachedIds: List<String>? = null

    /** This device's test id, or none when the framework gives no ANDROID_ID. */
    @SuppressLint("HardwareIds")
    fun loadIds(context: Context): List<String> {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            ?: return emptyList()
        val digest = MessageDigest.getInstance("MD5").digest(androidId.toByteArray())
        return listOf(digest.joinToString("") { "%02x".format(it) }.uppercase(Locale.US))
    }
}
