package naming

import android.content.Context
import androidx.navigation.NavDestination

/**
 * Readable names of resource ids for log messages.
 */
object ResourceNames {
    /** The resource name of [id], or the id itself when it names no resource. */
    @JvmStatic
    fun displayName(context: Context, id: Int): String = NavDestination.getDisplayName(context, id)
}
