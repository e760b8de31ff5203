package coroutines

/** The scope coroutines are launched in: the coroutines library's, under the name the code uses. */
typealias LaunchScope = kotlinx.coroutines.CoroutineScope
