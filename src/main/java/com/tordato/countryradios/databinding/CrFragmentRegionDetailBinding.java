package com.tordato.countryradios.databinding;

import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import bindings.Binding;

/**
 * View binding for layout fragment_region_detail: the stations of one region.
 */
public final class CrFragmentRegionDetailBinding implements Binding {
    public final ConstraintLayout root;
    public final ProgressBar progressBar;
    public final RecyclerView rvRadiosList;
    public final Toolbar toolbar;
    public final TextView title;

    public CrFragmentRegionDetailBinding(
            ConstraintLayout root,
            ProgressBar progressBar,
            RecyclerView rvRadiosList,
            Toolbar toolbar,
            TextView title) {
        this.root = root;
        this.progressBar = progressBar;
        this.rvRadiosList = rvRadiosList;
        this.toolbar = toolbar;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /** The same view as {@link #progressBar}. */
    public ProgressBar getLoadingView() {
        return progressBar;
    }

    /** The same view as {@link #rvRadiosList}. */
    public RecyclerView getListView() {
        return rvRadiosList;
    }

    /** The same view as {@link #title}. */
    public TextView getErrorView() {
        return title;
    }
}
