package databinding;

import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import bindings.Binding;

/**
 * View binding for layout fragment_world_filter_list: the stations of one country or genre.
 */
public final class CrFragmentWorldPlayablesFilterListBinding implements Binding {
    public final ConstraintLayout root;
    public final ProgressBar progressBar;
    public final RecyclerView rvRadiosList;
    public final Toolbar toolbar;
    public final TextView textView;

    public CrFragmentWorldPlayablesFilterListBinding(
            ConstraintLayout root,
            ProgressBar progressBar,
            RecyclerView rvRadiosList,
            Toolbar toolbar,
            TextView textView) {
        this.root = root;
        this.progressBar = progressBar;
        this.rvRadiosList = rvRadiosList;
        this.toolbar = toolbar;
        this.textView = textView;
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

    /** The same view as {@link #textView}. */
    public TextView getErrorView() {
        return textView;
    }
}
