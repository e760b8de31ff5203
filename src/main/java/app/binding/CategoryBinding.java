package app.binding;

import android.widget.TextView;
import androidx.cardview.widget.CardView;
import bindings.Binding;

/**
 * View binding for layout item_category: one world category.
 */
public final class CategoryBinding implements Binding {
    /** Kind given by the creator of this binding. */
    public final int type;
    public final CardView cardView;
    public final TextView textView;

    public CategoryBinding(int type, CardView cardView, TextView textView) {
        this.type = type;
        this.cardView = cardView;
        this.textView = textView;
    }

    @Override
    public CardView getRoot() {
        return cardView;
    }
}
