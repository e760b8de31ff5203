/*
 * Gives category rows the full grid width and lets the playables adapter size all other rows.
 */
package app.world

import android.content.Context
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import app.hometabs.PlayablesAdapter
import com.tordato.countryradios.base.ui.WrapContentGridLayoutManager

class GridSpanLookup(
    val adapter: ConcatAdapter,
    val layoutManager: WrapContentGridLayoutManager,
    val spanSizer: PlayablesAdapter,
    val context: Context,
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(index: Int): Int {
        // The position in the concatenated list is mapped to its child adapter and the local
        // position within it. For example, with two category items first, index 2 becomes position
        // 0 of the next adapter.
        val pair = adapter.getWrappedAdapterAndPosition(index)
        val localPosition = pair.second
        return when (pair.first) {
            is CategoryAdapter -> layoutManager.spanCount
            else -> spanSizer.getSpanSize(context.resources, localPosition)
        }
    }
}
