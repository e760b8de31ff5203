package coroutines

import kotlinx.coroutines.CoroutineDispatcher

/** The dispatchers that the media service's requests run on. */
object Dispatchers {
    /** For work that reads the database or the network, off the main thread. */
    @JvmField
    val background: CoroutineDispatcher = kotlinx.coroutines.Dispatchers.IO
}
