package lists

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.hometabs.PlayablesAdapter
import app.util3.AppUtils

/** Sets up [recyclerView] as a grid of radios and returns its adapter, as [AppUtils.setupRadioGrid] does. */
fun Context.setupRadioGrid(recyclerView: RecyclerView): PlayablesAdapter = AppUtils.setupRadioGrid(this, recyclerView)

/** Makes the adapter of a list of playables on its recycler view. */
object PlayablesListFactory {

    @JvmStatic
    fun create(context: Context, recyclerView: RecyclerView): PlayablesAdapter = AppUtils.setupRadioGrid(context, recyclerView)
}
