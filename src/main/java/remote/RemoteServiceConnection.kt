package remote

import android.content.Context
import android.content.ServiceConnection

/**
 * The connection to the remote service of the installed app [packageName]: a posted run binds it
 * under [lock]; a null [context] binds nothing. What the service offers is its subclass's.
 */
abstract class RemoteServiceConnection(
    @JvmField val context: Context?,
    @JvmField val packageName: String,
) : ServiceConnection {
    @JvmField
    val lock = Any()
}
