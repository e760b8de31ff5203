package media.router

import android.content.Context
import android.media.session.MediaSession
import android.support.v4.media.d_2
import android.support.v4.media.session.MediaSessionCompat
import alarm.pipeline.AlarmExecutionPipeline
import android.support.v4.media.session.MediaControllerCompat
import mapping.IntMapper

/**
 * Builds the route data source from the browser's session token and hands it
 * to the registered [SdkCallback].
 */
class MediaRouteSetup(
    val holder: AlarmExecutionPipeline
) : IntMapper(1) {
    override fun onAttach() {
        val holder = this.holder
        val impl = (holder.lock as d_2?)!!.a
        // The compat token is built once and cached in impl.h. A null session token leaves h null,
        // so the conversion is tried again on the next attach.
        if (impl.h == null) {
            val sessionToken: MediaSession.Token? = impl.b.sessionToken
            impl.h = if (sessionToken != null) MediaSessionCompat.Token(sessionToken, null) else null
        }
        val token = impl.h
        val router = MediaControllerCompat(holder.context as Context, token)
        router.registerCallback(holder.callbacks as MediaControllerCompat.Callback)
        // Stored before the callback is notified. With no SdkCallback in executor, nobody is
        // notified.
        holder.configStore = router
        (holder.executor as SdkCallback?)?.onMediaRouterReady(router)
    }

    override fun onDetach() { }

    override fun onRelease() { }
}
