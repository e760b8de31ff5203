package x7

import kotlin.coroutines.CoroutineContext

/** Runs blocks in another coroutine context. */
object ContextSwitcher {
    /** Runs [action] in [context], suspending until it returns, and gives its result. */
    @JvmStatic
    suspend fun withContext(context: CoroutineContext, action: () -> Any?): Any? =
        kotlinx.coroutines.withContext(context) { action() }
}
