package extras

import android.os.Bundle

/**
 * Reads the string extras of a push message's intent by key; a missing key gives null.
 */
class BundleStringReader(kind: Int, private val extras: Bundle) : (String) -> Any? {
    override fun invoke(key: String): Any? = extras.getString(key)
}
