package bindings;

import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.tordato.countryradios.base.customviews.MainActivityDynamicHeader;

/**
 * View binding for layout fragment_world_playables: the world categories.
 */
public final class ViewHolderBinding implements Binding {
    public final ConstraintLayout root;
    public final MainActivityDynamicHeader header;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TextView messageText;

    public ViewHolderBinding(
            ConstraintLayout root,
            MainActivityDynamicHeader header,
            ProgressBar progressBar,
            RecyclerView recyclerView,
            TextView messageText) {
        this.root = root;
        this.header = header;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.messageText = messageText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
