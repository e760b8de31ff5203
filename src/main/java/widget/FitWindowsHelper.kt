package widget

import java.lang.reflect.Method

/** The platform's hidden View.computeFitSystemWindows, looked up once, before API 29. */
object FitWindowsHelper {
    @JvmStatic
    var initialized = false

    @JvmStatic
    var computeFitSystemWindowsMethod: Method? = null
}
