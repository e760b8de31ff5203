package coroutines

/** The main-thread dispatcher of kotlinx.coroutines. */
typealias MainDispatcher = kotlinx.coroutines.MainCoroutineDispatcher
