package coroutines

/** How a coroutine starts: the coroutines library's, under the name the code uses. */
typealias StartMode = kotlinx.coroutines.CoroutineStart
