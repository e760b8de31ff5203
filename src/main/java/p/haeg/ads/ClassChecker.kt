package p.haeg.ads

/**
 * Checks for optional ad network SDKs by class name, without loading a class that may be absent.
 */
object ClassChecker {
    @JvmStatic
    fun classExists(className: String): Boolean =
        runCatching { Class.forName(className, false, ClassChecker::class.java.classLoader) }.isSuccess
}
