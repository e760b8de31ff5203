package com.tordato.countryradios.databinding;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import bindings.Binding;
import com.tordato.countryradios.base.customviews.MainActivityDynamicHeader;

/**
 * View binding for layout fragment_regions_list: the list of regions.
 */
public final class CrFragmentRegionsListBinding implements Binding {
    public final RelativeLayout root;
    public final MainActivityDynamicHeader header;
    public final ProgressBar progressBar;
    public final RecyclerView list;
    public final TextView emptyText;

    public CrFragmentRegionsListBinding(
            RelativeLayout root,
            MainActivityDynamicHeader header,
            ProgressBar progressBar,
            RecyclerView list,
            TextView emptyText) {
        this.root = root;
        this.header = header;
        this.progressBar = progressBar;
        this.list = list;
        this.emptyText = emptyText;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /** The same view as {@link #list}. */
    public RecyclerView getListView() {
        return list;
    }
}
