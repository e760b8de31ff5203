// Stand-in that decodes nothing: the guard on the app's encoded SDK secret only tells an empty one.
package stringhelpers

/**
 * The guard that the diagnostics SDK's consent calls put on the app's API secret. It decodes
 * nothing: as the start-up step's guard on the same secret does, it only tells an empty secret.
 */
object StringUtils {
    /** True when [secret] is null or empty, so there is nothing to hand to the SDK. */
    @JvmStatic
    fun shouldSkip(secret: String?): Boolean = secret.isNullOrEmpty()
}
