// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: the class check for optional SDKs.
package p.haeg.ads

/**
 * Checks for optional ad network SDKs by class name, without loading a class that may be absent.
 */
object ClassChecker {
    @JvmStatic
    fun classExists(className: String): Boolean =
        runCatching { Class.forName(className, false, ClassChecker::class.java.classLoader) }.isSuccess
}
