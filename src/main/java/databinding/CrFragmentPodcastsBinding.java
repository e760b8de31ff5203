package databinding;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import bindings.Binding;
import com.tordato.countryradios.base.customviews.MainActivityDynamicHeader;

/**
 * View binding for layout fragment_podcasts: the podcast list.
 */
public final class CrFragmentPodcastsBinding implements Binding {
    public final RelativeLayout root;
    public final MainActivityDynamicHeader header;
    public final ProgressBar progressBar;
    public final RecyclerView rvPodcasts;
    public final TextView emptyText;

    public CrFragmentPodcastsBinding(
            RelativeLayout root,
            MainActivityDynamicHeader header,
            ProgressBar progressBar,
            RecyclerView rvPodcasts,
            TextView emptyText) {
        this.root = root;
        this.header = header;
        this.progressBar = progressBar;
        this.rvPodcasts = rvPodcasts;
        this.emptyText = emptyText;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /** The same view as {@link #progressBar}. */
    public ProgressBar getLoadingView() {
        return progressBar;
    }
}
