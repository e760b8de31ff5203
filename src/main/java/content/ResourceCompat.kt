package content

import android.content.Context
import androidx.core.content.ContextCompat

/** Resources by id, as the running platform gives them. */
object ResourceCompat {
    @JvmStatic
    fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)
}
