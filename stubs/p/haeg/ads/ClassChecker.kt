// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: the class check for optional SDKs.
package p.haeg.ads

/**
 * Checks for optional ad network SDKs by class name, without loading a class that may be absent.
 */
object ClassChecker {
    private val mainHandler = android.os.Handler(android.os.Looper.getMainLooper())

    /** Runs [task] on the main thread. */
    @JvmStatic
    fun post(task: Runnable) {
        mainHandler.post(task)
    }

    /** Whether the SDK samples ads of [format]; the stand-in samples none. */
    @JvmStatic
    fun isSupported(format: com.appharbr.sdk.engine.adformat.AdFormat): Boolean = false

    @JvmStatic
    fun isPresent(className: String): Boolean = classExists(className)

    @JvmStatic
    fun classExists(className: String): Boolean =
        runCatching { Class.forName(className, false, ClassChecker::class.java.classLoader) }.isSuccess
}
