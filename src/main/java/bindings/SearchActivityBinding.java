package bindings;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import com.tordato.countryradios.base.customviews.SearchDynamicHeaderView;

/**
 * View binding for layout fragment_search: the search header and the containers of the two result lists.
 */
public final class SearchActivityBinding implements Binding {
    public final RelativeLayout root;
    public final FrameLayout secondListContainer;
    public final FrameLayout firstListContainer;
    public final SearchDynamicHeaderView searchHeader;
    public final ProgressBar progressBar;

    public SearchActivityBinding(
            RelativeLayout root,
            FrameLayout secondListContainer,
            FrameLayout firstListContainer,
            SearchDynamicHeaderView searchHeader,
            ProgressBar progressBar) {
        this.root = root;
        this.secondListContainer = secondListContainer;
        this.firstListContainer = firstListContainer;
        this.searchHeader = searchHeader;
        this.progressBar = progressBar;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
