/*
 * Creates one of seven objects chosen by a fixed index, and each companion field is a no-argument
 * factory bound to one index. Indexes 0 and 1 probe whether the OkHttp classes can be used. Index
 * 3 starts a background thread, and any index above 5 yields a LocationScope.
 */
package app.location

import android.os.HandlerThread
import com.google.android.gms.location.FusedLocationProviderClient
import java.util.concurrent.Executors
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class LazyServiceFactory(private val index: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (index) {
            // Indexes 0 and 1 return only true or false, never the created object, so a failed
            // construction reads as false.
            0 -> runCatching { OkHttpClient() }.getOrNull() != null
            1 -> runCatching {
                // Tries the extension toRequestBody first and falls back to the older static
                // RequestBody.create when that throws.
                try { "".toRequestBody(null) } catch (e1: Throwable) { RequestBody.create(null, "") }
            }.getOrNull() != null
            2 -> FusedLocationProviderClient::class.java
            3 ->{
                val handler = ExceptionHandlers.NOT_CANCELLED;
                // Each call starts another HandlerThread, named after the current nanosecond
                // clock.
                val thread = HandlerThread(System.nanoTime().toString())
                thread.uncaughtExceptionHandler = ThrowingHandler(handler)
                thread.start()
                // looper blocks until the started thread has prepared its Looper, so start must
                // come before it.
                val looper = thread.looper
                looper
            }
            // Each call creates a new single-thread executor.
            4 -> Executors.newSingleThreadExecutor()
            5 -> ApiErrorChecker()
            else -> LocationScope()
        }
    }

    companion object {
        @JvmField val okHttpAvailability = LazyServiceFactory(0)
        @JvmField val requestBodyAvailability = LazyServiceFactory(1)
        @JvmField val fusedLocationClass = LazyServiceFactory(2)
        @JvmField val backgroundLooper = LazyServiceFactory(3)
        @JvmField val executorService = LazyServiceFactory(4)
        @JvmField val exceptionFilter = LazyServiceFactory(5)
        @JvmField val exceptionHandler = LazyServiceFactory(6)
    }
}
