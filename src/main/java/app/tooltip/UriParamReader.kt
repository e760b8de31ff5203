package app.tooltip

import android.net.Uri

/**
 * Reads a home tooltip's target from its screen type URI, e.g. `home?tabKey=radio`: kind 1 the
 * tabKey, 2 the tabName, any other kind the tabPosition as an Int. A missing parameter, or a
 * position that is not a number, gives null.
 */
class UriParamReader(private val uri: Uri, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            1 -> uri.getQueryParameter("tabKey")
            2 -> uri.getQueryParameter("tabName")
            else -> uri.getQueryParameter("tabPosition")?.toIntOrNull()
        }
}
