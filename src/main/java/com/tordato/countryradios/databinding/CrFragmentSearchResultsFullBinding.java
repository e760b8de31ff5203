package com.tordato.countryradios.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import bindings.Binding;
import com.tordato.countryradios.R;

/**
 * View binding for layout cr_fragment_search_results_full: all results of one kind.
 */
public final class CrFragmentSearchResultsFullBinding implements Binding {
    public final ConstraintLayout root;
    public final Toolbar toolbar;
    public final RecyclerView resultsFullList;

    public CrFragmentSearchResultsFullBinding(ConstraintLayout root, Toolbar toolbar, RecyclerView resultsFullList) {
        this.root = root;
        this.toolbar = toolbar;
        this.resultsFullList = resultsFullList;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static CrFragmentSearchResultsFullBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.cr_fragment_search_results_full, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CrFragmentSearchResultsFullBinding bind(View rootView) {
        Toolbar toolbar = find(rootView, R.id.toolbar);
        RecyclerView resultsFullList = find(rootView, R.id.results_full_list);
        return new CrFragmentSearchResultsFullBinding((ConstraintLayout) rootView, toolbar, resultsFullList);
    }

    /** Looks a required view up, naming it when it is missing. */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
