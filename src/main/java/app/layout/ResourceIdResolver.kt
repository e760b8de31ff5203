/*
 * Gives grid span sizes by passing each position and the context's resources to the adapter's
 * getSpanSize: _index 0 casts the adapter to SearchAdapter, any other value to PlayablesAdapter.
 */
package app.layout

import ui.adapter.ads.MixedContentAdapter
import android.content.Context
import app.hometabs.PlayablesAdapter
import androidx.recyclerview.widget.GridLayoutManager
import app.search2.SearchAdapter

class ResourceIdResolver(val hRecyclerView: MixedContentAdapter, val holder: Context, val _index: Int) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(request: Int): Int {
        when (_index) {
            0 -> return (hRecyclerView as SearchAdapter).getSpanSize(holder.getResources(), request)
            else -> return (hRecyclerView as PlayablesAdapter).getSpanSize(holder.getResources(), request)
        }
    }
}
