package reflection

import java.lang.reflect.Method

/**
 * Throwable's methods found by reflection, for platforms where they can't be called directly.
 */
object ThrowableReflection {
    /** Throwable.addSuppressed(Throwable), or null where the platform lacks it. */
    @JvmField
    val addSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull {
        it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
    }
}
