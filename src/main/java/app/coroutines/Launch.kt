package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Starts [block], a suspending lambda of this scope, in [context]. */
fun CoroutineScope.launch(context: CoroutineContext, block: Any): Job {
    @Suppress("UNCHECKED_CAST")
    return launch(context, block = block as suspend CoroutineScope.() -> Unit)
}
