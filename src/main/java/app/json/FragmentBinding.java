package app.json;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import bindings.Binding;
import com.tordato.countryradios.R;

/**
 * View binding for layout fragment_list: one list of stations.
 */
public final class FragmentBinding implements Binding {
    public final RelativeLayout root;
    public final RecyclerView rvList;
    public final ProgressBar progressBar;
    public final TextView emptyText;

    public FragmentBinding(RelativeLayout root, RecyclerView rvList, ProgressBar progressBar, TextView emptyText) {
        this.root = root;
        this.rvList = rvList;
        this.progressBar = progressBar;
        this.emptyText = emptyText;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /** The same view as {@link #rvList}. */
    public RecyclerView getRecyclerView() {
        return rvList;
    }

    public static FragmentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static FragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentBinding bind(View rootView) {
        RecyclerView rvList = find(rootView, R.id.rv_list);
        ProgressBar progressBar = find(rootView, R.id.progress_bar);
        TextView emptyText = find(rootView, R.id.tv_error_text);
        return new FragmentBinding((RelativeLayout) rootView, rvList, progressBar, emptyText);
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
