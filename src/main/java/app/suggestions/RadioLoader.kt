/*
 * Finds a Radio by id through the databaseHelper of c_2.j(), with a nullable result.
 */
package app.suggestions

import app.media2.Radio
import com.google.common.util.concurrent.c_2

internal object RadioLoader : Function1<Long, Radio?> {
    override fun invoke(p1: Long) = Radio.findById(c_2.j().databaseHelper, p1)
}
