package media.router

import android.content.Context
import android.support.v4.media.MediaBrowserCompat
import alarm.pipeline.AlarmExecutionPipeline
import android.support.v4.media.session.MediaControllerCompat

/**
 * Builds the route data source from the browser's session token and hands it
 * to the registered [SdkCallback].
 */
class MediaRouteSetup(
    val holder: AlarmExecutionPipeline
) : MediaBrowserCompat.ConnectionCallback() {
    override fun onConnected() {
        val holder = this.holder
        val token = (holder.lock as MediaBrowserCompat?)!!.sessionToken
        val router = MediaControllerCompat(holder.context as Context, token)
        router.registerCallback(holder.callbacks as MediaControllerCompat.Callback)
        // Stored before the callback is notified. With no SdkCallback in executor, nobody is
        // notified.
        holder.configStore = router
        (holder.executor as SdkCallback?)?.onMediaRouterReady(router)
    }

    override fun onConnectionSuspended() { }

    override fun onConnectionFailed() { }
}
