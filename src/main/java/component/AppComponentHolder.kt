package component

import app.ads3.RadioApplication
import com.google.common.util.concurrent.c_2

/** Holds the app's component: the application. */
object AppComponentHolder {

    @JvmStatic
    fun get(): RadioApplication = c_2.j()
}
