package adapters

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.util3.AppUtils
import radiolist.RadioListAdapter

/** Makes the adapter of a list of radios on its recycler view. */
object RadioListAdapters {

    @JvmStatic
    fun create(context: Context, recyclerView: RecyclerView): RadioListAdapter = AppUtils.setupRadioGrid(context, recyclerView)
}
