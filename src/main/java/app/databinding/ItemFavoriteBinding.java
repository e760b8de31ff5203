package app.databinding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import bindings.Binding;

/**
 * View binding for layout item_favorite: one favorite in the list to reorder.
 */
public final class ItemFavoriteBinding implements Binding {
    /** Kind given by the creator of this binding. */
    public final int type;
    public final CardView root;
    public final ImageButton removeButton;
    public final ImageView dragHandle;
    public final ImageView logo;
    public final TextView subtitle;
    public final TextView title;

    public ItemFavoriteBinding(
            CardView root,
            ImageButton removeButton,
            ImageView dragHandle,
            ImageView logo,
            TextView subtitle,
            TextView title,
            int type) {
        this.type = type;
        this.root = root;
        this.removeButton = removeButton;
        this.dragHandle = dragHandle;
        this.logo = logo;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    public CardView getRoot() {
        return root;
    }
}
