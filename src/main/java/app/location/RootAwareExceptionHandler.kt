/*
 * Acts as a coroutine exception handler that swallows an exception when the device looks rooted,
 * when it is a HandledException, or when the delegate's checker calls it retryable. Any other
 * exception is rethrown from handleException.
 */
package app.location

import android.os.Build
import de.geo.truth.HandledException
import java.io.File
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class RootAwareExceptionHandler(private val delegate: LocationScope) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        val errorPolicy = delegate.errorPolicy
        // Rooted means test-keys tags on a non-emulator, an existing Superuser.apk, or su in
        // /system/xbin on a non-emulator; a failing probe counts as not rooted.
        val isRooted = runCatching {
            val emulator = isEmulator()
            !emulator && hasBuildTags() ||
                    File("/system/app/Superuser.apk").exists() ||
                    isRootBinaryInstalled(emulator)
        }.getOrDefault(false)

        if (!isRooted && exception !is HandledException &&
            !(errorPolicy.checker as ApiErrorChecker).isRetryable(exception)
        ) {
            throw exception
        }
    }

    /**
     * Reports an emulator when PRODUCT contains sdk or HARDWARE contains goldfish or ranchu; a
     * null field means not an emulator.
     */
    private fun isEmulator(): Boolean {
        val product = Build.PRODUCT ?: return false
        val hardware = Build.HARDWARE ?: return false
        return product.contains("sdk") ||
                hardware.contains("goldfish") ||
                hardware.contains("ranchu")
    }

    private fun hasBuildTags(): Boolean =
        Build.TAGS?.contains("test-keys") == true

    private fun isRootBinaryInstalled(emulator: Boolean): Boolean {
        val file = File("/system/xbin/su")
        return !emulator && file.exists()
    }
}
