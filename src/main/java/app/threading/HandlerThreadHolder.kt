package app.threading

import android.os.HandlerThread

/**
 * A background thread with a looper, started on first use, for work kept off the main thread.
 */
object HandlerThreadHolder {
    val handlerThread: Lazy<HandlerThread> = lazy {
        HandlerThread("BackgroundHandlerThread").apply { start() }
    }
}
