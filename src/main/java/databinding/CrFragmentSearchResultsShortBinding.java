package databinding;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import bindings.Binding;

/**
 * View binding for layout fragment_search_results_short: the first results of one kind.
 */
public final class CrFragmentSearchResultsShortBinding implements Binding {
    public final LinearLayout root;
    public final TextView title;
    public final RecyclerView resultsShortList;
    public final ImageButton button;
    public final TextView message;

    public CrFragmentSearchResultsShortBinding(
            LinearLayout root,
            TextView title,
            RecyclerView resultsShortList,
            ImageButton button,
            TextView message) {
        this.root = root;
        this.title = title;
        this.resultsShortList = resultsShortList;
        this.button = button;
        this.message = message;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
