/*
 * Lazily supplies a SharedPreferences object to PreferenceStore, chosen by index each time it is
 * invoked.
 */
package app.view.support

import android.content.Context
import android.preference.PreferenceManager
import kotlin.jvm.internal.Lambda

class PrefsSupplier(
    val owner: PreferenceStore,
    val index: Int
) : Lambda<Any?>(0), () -> Any? {
    override operator fun invoke(): Any? {
        // Index 0 yields the default preferences; every other value, not just 1, opens the named
        // private file.
        when (index) {
            0 -> return PreferenceManager.getDefaultSharedPreferences(owner.appContext)
            else -> return owner.appContext.getSharedPreferences(
                "com.criteo.publisher.sdkSharedPreferences",
                Context.MODE_PRIVATE
            )
        }
    }
}
