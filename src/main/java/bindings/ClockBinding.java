package bindings;

import android.widget.Button;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding for layout fragment_edit_favorites: the favorites list to reorder, with its two buttons.
 */
public final class ClockBinding implements Binding {
    public final RelativeLayout root;
    public final Button firstActionButton;
    public final RecyclerView recyclerView;
    public final Button secondActionButton;

    public ClockBinding(
            RelativeLayout root,
            Button firstActionButton,
            RecyclerView recyclerView,
            Button secondActionButton) {
        this.root = root;
        this.firstActionButton = firstActionButton;
        this.recyclerView = recyclerView;
        this.secondActionButton = secondActionButton;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
