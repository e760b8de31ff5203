// Stand-in for the Criteo publisher SDK, which is not served here: names a method in its log messages.
package x7

import java.lang.reflect.Method

object d_2 {
    /** "Class#method" of [method], with the class's simple name. */
    @JvmStatic
    fun a(method: Method): String = method.declaringClass.simpleName + "#" + method.name
}
