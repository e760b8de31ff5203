package adapters

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.hometabs.PlayablesAdapter
import app.util3.AppUtils

/** Makes the adapter of a list of playables (radios, podcasts) on its recycler view. */
object PlayablesAdapterFactory {

    @JvmStatic
    fun create(context: Context, recyclerView: RecyclerView): PlayablesAdapter = AppUtils.setupRadioGrid(context, recyclerView)
}
