package coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/** Coroutine builders in the form the decompiled callers use. */
object Builders {
    /**
     * kotlinx's launch on [scope] in [context]; a null [start] is the default start. [mask] marks
     * the arguments the caller left to their defaults, which the nulls already tell.
     */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        @Suppress("UNUSED_PARAMETER") mask: Int,
    ): Job = scope.launch(context, start ?: CoroutineStart.DEFAULT, block)
}
