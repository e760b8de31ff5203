package app.layout

import ui.adapter.ads.MixedContentAdapter
import android.content.Context
import app.hometabs.PlayablesAdapter
import mapping.IntMapper
import app.search2.SearchAdapter

class ResourceIdResolver(val hRecyclerView: MixedContentAdapter, val holder: Context, val _index: Int) : IntMapper(2) {

    /**
     * An _index of 0 requires a SearchAdapter and any other value a PlayablesAdapter; a mismatch
     * throws ClassCastException.
     */
    override fun resolveResourceId(request: Int): Int {
        when (_index) {
            0 -> return (hRecyclerView as SearchAdapter).getSpanSize(holder.getResources(), request)
            else -> return (hRecyclerView as PlayablesAdapter).getSpanSize(holder.getResources(), request)
        }
    }
}
