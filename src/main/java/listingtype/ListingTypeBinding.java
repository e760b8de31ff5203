package listingtype;

import android.view.View;
import android.widget.ImageButton;
import bindings.Binding;

/**
 * View binding for layout view_listing_type: the grid and list buttons.
 */
public final class ListingTypeBinding implements Binding {
    public final View root;
    public final ImageButton buttonForGridView;
    public final ImageButton buttonForListView;

    public ListingTypeBinding(View root, ImageButton buttonForGridView, ImageButton buttonForListView) {
        this.root = root;
        this.buttonForGridView = buttonForGridView;
        this.buttonForListView = buttonForListView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
