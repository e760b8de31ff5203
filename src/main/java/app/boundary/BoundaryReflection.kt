package app.boundary

import java.lang.reflect.InvocationHandler
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil

/** Reaches the WebView's objects through the support library's boundary interfaces. */
object BoundaryReflection {
    /** [handler] seen as the boundary interface [type]. */
    @JvmStatic
    fun <T> castTo(type: Class<T>, handler: InvocationHandler?): T? =
        BoundaryInterfaceReflectionUtil.castToSuppLibClass(type, handler)
}
