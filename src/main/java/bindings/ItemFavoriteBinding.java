package bindings;

import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding for layout fragment_near_me: stations near the user, or a prompt to enable location.
 */
public final class ItemFavoriteBinding implements Binding {
    public final ConstraintLayout root;
    public final Button btnEnableLocation;
    public final Group locationGroup;
    public final ProgressBar progressBar;
    public final RecyclerView rvList;
    public final CoordinatorLayout coordinatorLayout;
    public final TextView textView;

    public ItemFavoriteBinding(
            ConstraintLayout root,
            Button btnEnableLocation,
            Group locationGroup,
            ProgressBar progressBar,
            RecyclerView rvList,
            CoordinatorLayout coordinatorLayout,
            TextView textView) {
        this.root = root;
        this.btnEnableLocation = btnEnableLocation;
        this.locationGroup = locationGroup;
        this.progressBar = progressBar;
        this.rvList = rvList;
        this.coordinatorLayout = coordinatorLayout;
        this.textView = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /** The same view as {@link #btnEnableLocation}. */
    public Button getActionButton() {
        return btnEnableLocation;
    }

    /** The same view as {@link #locationGroup}. */
    public Group getMessageGroup() {
        return locationGroup;
    }

    /** The same view as {@link #rvList}. */
    public RecyclerView getRecyclerView() {
        return rvList;
    }

    /** The same view as {@link #coordinatorLayout}. */
    public CoordinatorLayout getSnackbarRoot() {
        return coordinatorLayout;
    }

    /** The same view as {@link #textView}. */
    public TextView getMessageText() {
        return textView;
    }
}
