package com.google.common.util.concurrent

import android.content.Context
import android.content.pm.PackageInfo
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import androidx.core.graphics.TypefaceCompatUtil
import app.media2.CountryItem
import app.prefs.ConsentPrefs
import com.google.firebase.messaging.FirebaseMessaging
import com.tordato.countryradios.R
import java.io.File
import java.util.Locale

/**
 * The app's small helpers: the main thread, its package info, the notifications setting, the
 * current country, and the checks and temp files of the font loader.
 */
object d_2 {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** Runs [block] on the main thread: at once when called there, else posted to it. */
    @JvmStatic
    fun r(block: () -> Any?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            mainHandler.post { block() }
        }
    }

    /** This app's package info; throws NameNotFoundException when the lookup fails. */
    @JvmStatic
    fun a(context: Context): PackageInfo =
        context.packageManager.getPackageInfo(context.packageName, 0)

    /**
     * Applies the notifications setting (on unless switched off) to push messaging: its
     * automatic start, and with it the push token that MyFirebaseMessagingService registers.
     */
    @JvmStatic
    fun b(context: Context) {
        val key = context.getString(R.string.pref_key_notifications)
        val enabled = ConsentPrefs.getPreferences(context).getBoolean(key, true)
        FirebaseMessaging.getInstance().isAutoInitEnabled = enabled
    }

    /** The current country: the one whose code [j] gives. */
    @JvmStatic
    fun i(): CountryItem =
        CountryItem.find(c_2.j().databaseHelper, j(false)) ?: throw IllegalStateException("No current country")

    /**
     * The current country's code: the one chosen in the settings, else the device's; upper case,
     * or lower case when [lowerCase] is set.
     */
    @JvmStatic
    fun j(lowerCase: Boolean): String {
        val context = c_2.j()
        val chosen = ConsentPrefs.getPreferences(context)
            .getString(context.getString(R.string.pref_key_country), null)
        val code = if (chosen.isNullOrBlank()) Locale.getDefault().country else chosen
        return if (lowerCase) code.lowercase(Locale.US) else code.uppercase(Locale.US)
    }

    /** A new file in the cache directory for a font, or null when none can be made. */
    @JvmStatic
    fun createTempFile(context: Context): File? = TypefaceCompatUtil.getTempFile(context)

    /** Copies the raw resource [id] into [file]; false when that fails. */
    @JvmStatic
    fun copyToFile(file: File, resources: Resources, id: Int): Boolean =
        TypefaceCompatUtil.copyToFile(file, resources, id)

    /** Throws IllegalArgumentException when [value] is negative. */
    @JvmStatic
    fun checkNonNegative(value: Long, name: String): Long {
        require(value >= 0) { "$name ($value) must be >= 0" }
        return value
    }
}
