package ui.adapter.ads

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garlano.ituner.ui.view.SquareRelativeLayout
import com.tordato.countryradios.R

/**
 * Only a SquareRelativeLayout root takes width as its ratio; any other root ignores it.
 */
class NativeAdViewHolder(view: View, width: Float) : RecyclerView.ViewHolder(view) {
    
    val adContainer: ViewGroup = view.findViewById<ViewGroup>(R.id.ad_container)!!
    
    init {
        if (view is SquareRelativeLayout) view.setRatio(width)
    }
}
