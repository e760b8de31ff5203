package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import bindings.Binding;
import com.tordato.countryradios.R;

/**
 * View binding for layout fragment_podcast_detail: one podcast and its episodes.
 */
public final class CrFragmentPodcastDetailBinding implements Binding {
    public final RelativeLayout root;
    public final LinearLayout podcastBackgroundImageOverlay;
    public final ImageView podcastBackgroundImage;
    public final ProgressBar progressBar;
    public final RecyclerView podcastsRecycler;
    public final Toolbar toolbar;
    public final TextView titleText;
    public final TextView podcastDetailDescription;
    public final TextView emptyText;

    public CrFragmentPodcastDetailBinding(
            RelativeLayout root,
            LinearLayout podcastBackgroundImageOverlay,
            ImageView podcastBackgroundImage,
            ProgressBar progressBar,
            RecyclerView podcastsRecycler,
            Toolbar toolbar,
            TextView titleText,
            TextView podcastDetailDescription) {
        this.root = root;
        this.podcastBackgroundImageOverlay = podcastBackgroundImageOverlay;
        this.podcastBackgroundImage = podcastBackgroundImage;
        this.progressBar = progressBar;
        this.podcastsRecycler = podcastsRecycler;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.podcastDetailDescription = podcastDetailDescription;
        this.emptyText = root.findViewById(R.id.empty_text);
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
