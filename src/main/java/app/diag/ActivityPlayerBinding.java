package app.diag;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.mediarouter.app.MediaRouteButton;
import bindings.Binding;
import com.garlano.ituner.ui.view.SquareImageView;
import widget.ClockBinding;
import com.tordato.countryradios.R;

/**
 * View binding for layout activity_player: the full screen player.
 */
public final class ActivityPlayerBinding implements Binding {
    public final RelativeLayout root;
    public final ImageButton backButton;
    public final ImageButton menuButton;
    public final TextView titleText;
    public final TextView subtitleText;
    public final BlurLayout blurLayout;
    public final ClockBinding clockMode;
    public final FrameLayout spinningAdContainer;
    public final AppCompatImageView backCover;
    public final SquareImageView artwork;
    public final ImageView spinnerImage;
    public final LinearLayout infoLayout;
    public final TextView infoText;
    public final LinearLayout seekLayout;
    public final TextView elapsedText;
    public final SeekBar seekBar;
    public final TextView durationText;
    public final ImageButton favoriteButton;
    public final ImageButton playButton;
    public final ImageButton skipNextButton;
    public final MediaRouteButton ibSpChromecast;
    public final SeekBar volumeBar;

    /** Binding of the included blurred background. */
    public static final class BlurLayout {
        public final ImageView ivBlurred;

        BlurLayout(
             ImageView ivBlurred) {
            this.ivBlurred = ivBlurred;
        }

        static BlurLayout bind(View rootView) {
            return new BlurLayout(find(rootView,
             R.id.iv_blurred));
        }
    }

    public ActivityPlayerBinding(
            RelativeLayout root,
            ImageButton backButton,
            ImageButton menuButton,
            TextView titleText,
            TextView subtitleText,
            BlurLayout blurLayout,
            ClockBinding clockMode,
            FrameLayout spinningAdContainer,
            AppCompatImageView backCover,
            SquareImageView artwork,
            ImageView spinnerImage,
            LinearLayout infoLayout,
            TextView infoText,
            LinearLayout seekLayout,
            TextView elapsedText,
            SeekBar seekBar,
            TextView durationText,
            ImageButton favoriteButton,
            ImageButton playButton,
            ImageButton skipNextButton,
            MediaRouteButton ibSpChromecast,
            SeekBar volumeBar) {
        this.root = root;
        this.backButton = backButton;
        this.menuButton = menuButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.blurLayout = blurLayout;
        this.clockMode = clockMode;
        this.spinningAdContainer = spinningAdContainer;
        this.backCover = backCover;
        this.artwork = artwork;
        this.spinnerImage = spinnerImage;
        this.infoLayout = infoLayout;
        this.infoText = infoText;
        this.seekLayout = seekLayout;
        this.elapsedText = elapsedText;
        this.seekBar = seekBar;
        this.durationText = durationText;
        this.favoriteButton = favoriteButton;
        this.playButton = playButton;
        this.skipNextButton = skipNextButton;
        this.ibSpChromecast = ibSpChromecast;
        this.volumeBar = volumeBar;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /** The same view as {@link #artwork}. */
    public SquareImageView getFrontCover() {
        return artwork;
    }

    public static ActivityPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityPlayerBinding bind(View rootView) {
        ImageButton backButton = find(rootView, R.id.back_button);
        ImageButton menuButton = find(rootView, R.id.menu_button);
        TextView titleText = find(rootView, R.id.title_text);
        TextView subtitleText = find(rootView, R.id.subtitle_text);
        BlurLayout blurLayout = BlurLayout.bind(find(rootView, R.id.blur_layout));
        ClockBinding clockMode = ClockBinding.bind(find(rootView, R.id.clock_mode));
        FrameLayout spinningAdContainer = find(rootView, R.id.spinning_ad_container);
        AppCompatImageView backCover = find(rootView, R.id.back_cover);
        SquareImageView artwork = find(rootView, R.id.artwork);
        ImageView spinnerImage = find(rootView, R.id.spinner_image);
        LinearLayout infoLayout = find(rootView, R.id.info_layout);
        TextView infoText = find(rootView, R.id.info_text);
        LinearLayout seekLayout = find(rootView, R.id.seek_layout);
        TextView elapsedText = find(rootView, R.id.elapsed_text);
        SeekBar seekBar = find(rootView, R.id.seek_bar);
        TextView durationText = find(rootView, R.id.duration_text);
        ImageButton favoriteButton = find(rootView, R.id.favorite_button);
        ImageButton playButton = find(rootView, R.id.play_button);
        ImageButton skipNextButton = find(rootView, R.id.skip_next_button);
        MediaRouteButton ibSpChromecast = find(rootView, R.id.ib_cast);
        SeekBar volumeBar = find(rootView, R.id.volume_bar);
        return new ActivityPlayerBinding(
                (RelativeLayout) rootView,
                backButton,
                menuButton,
                titleText,
                subtitleText,
                blurLayout,
                clockMode,
                spinningAdContainer,
                backCover,
                artwork,
                spinnerImage,
                infoLayout,
                infoText,
                seekLayout,
                elapsedText,
                seekBar,
                durationText,
                favoriteButton,
                playButton,
                skipNextButton,
                ibSpChromecast,
                volumeBar);
    }

    /** Looks a required view up, naming it when it is missing. */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
