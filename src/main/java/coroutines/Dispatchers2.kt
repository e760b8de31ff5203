package coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope

/** The scope of the start-up tasks (GeoTruth, ads consent): it lives as long as the process. */
object Dispatchers2 {
    @JvmField
    val scope: CoroutineScope = GlobalScope
}
