package app.tasks

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeout

/**
 * The task's result, or what [fallback] makes of the failure when it fails or takes longer than
 * [timeoutMillis].
 */
suspend fun <T> Task<T>.awaitWithin(timeoutMillis: Long, fallback: (Throwable) -> T?): T? =
    try {
        withTimeout(timeoutMillis) { await() }
    } catch (e: Exception) {
        currentCoroutineContext().ensureActive()
        fallback(e)
    }
