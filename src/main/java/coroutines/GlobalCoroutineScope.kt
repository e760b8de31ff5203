package coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope

/** The scope of the foreground/background session work: it lives as long as the process. */
object GlobalCoroutineScope {
    @JvmField
    val instance: CoroutineScope = GlobalScope
}
