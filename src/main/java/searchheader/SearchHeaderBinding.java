package searchheader;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

/**
 * View binding for the search layout of view_search_header_default.
 */
public final class SearchHeaderBinding {
    public final EditText searchEditText;
    public final ImageButton backButton;
    public final FrameLayout adLayout;

    public SearchHeaderBinding(EditText searchEditText, ImageButton backButton, FrameLayout adLayout) {
        this.searchEditText = searchEditText;
        this.backButton = backButton;
        this.adLayout = adLayout;
    }

}
