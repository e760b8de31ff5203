package Ke

import java.util.TimeZone

/** HTTP dates are in GMT. */
object HttpUtil {
    @JvmField
    val UTC: TimeZone = TimeZone.getTimeZone("GMT")
}
