package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import bindings.Binding;
import com.tordato.countryradios.base.customviews.MainActivityDynamicHeader;
import com.tordato.countryradios.R;

/**
 * View binding for layout cr_fragment_list_with_stations_count: countries or genres with their station counts.
 */
public final class CrFragmentListWithStationsCountBinding implements Binding {
    public final RelativeLayout root;
    public final MainActivityDynamicHeader navMenu;
    public final View headerClickArea;
    public final TextView listTitle;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TextView emptyText;
    /** The same view as progressBar, shown while the list loads. */
    public final ProgressBar loadingView;
    /** The same view as recyclerView. */
    public final RecyclerView listView;
    /** The same view as emptyText, shown when the load failed. */
    public final TextView errorView;

    public CrFragmentListWithStationsCountBinding(
            RelativeLayout root,
            MainActivityDynamicHeader navMenu,
            View headerClickArea,
            TextView listTitle,
            ProgressBar progressBar,
            RecyclerView recyclerView,
            TextView emptyText) {
        this.root = root;
        this.navMenu = navMenu;
        this.headerClickArea = headerClickArea;
        this.listTitle = listTitle;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.loadingView = progressBar;
        this.listView = recyclerView;
        this.errorView = emptyText;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static CrFragmentListWithStationsCountBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static CrFragmentListWithStationsCountBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.cr_fragment_list_with_stations_count, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CrFragmentListWithStationsCountBinding bind(View rootView) {
        MainActivityDynamicHeader navMenu = find(rootView, R.id.dynamic_header);
        View headerClickArea = find(rootView, R.id.header_click_area);
        TextView listTitle = find(rootView, R.id.list_title);
        ProgressBar progressBar = find(rootView, R.id.progress_bar);
        RecyclerView recyclerView = find(rootView, R.id.rv_list);
        TextView emptyText = find(rootView, R.id.tv_error_text);
        return new CrFragmentListWithStationsCountBinding(
                (RelativeLayout) rootView,
                navMenu,
                headerClickArea,
                listTitle,
                progressBar,
                recyclerView,
                emptyText);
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
