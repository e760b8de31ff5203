package callbacks

import cast.CastConnectionState
import io.reactivex.ObservableSource
import java.util.concurrent.Callable
import mediarouter.MediaRouterConnection

/**
 * Gives the connection states of [connection] to a subscriber, at the time it subscribes.
 * [type] 25 is the only form.
 */
class ConnectionStateCall(
    private val connection: MediaRouterConnection,
    private val type: Int,
) : Callable<ObservableSource<CastConnectionState>> {
    override fun call(): ObservableSource<CastConnectionState> = connection.states
}
