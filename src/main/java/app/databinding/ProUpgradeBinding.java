package app.databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * View binding for layout dialog_pro_upgrade: the pro upgrade offer and its price.
 */
public final class ProUpgradeBinding {
    public ImageButton purchaseButton;
    public Button advantagesButton;
    public Button disadvantagesButton;
    public RelativeLayout restoreButton;
    public ImageView imageView;
    public ProgressBar progressBar;
    public FrameLayout progressOverlay;
    public TextView messageText;
    public TextView secondaryText;
    public TextView tertiaryText;

    /** The same view as {@link #progressOverlay}. */
    public FrameLayout getPriceContainer() {
        return progressOverlay;
    }

    /** The same view as {@link #imageView}. */
    public ImageView getPriceImage() {
        return imageView;
    }

    /** The same view as {@link #messageText}. */
    public TextView getPriceText() {
        return messageText;
    }

    /** The same view as {@link #secondaryText}. */
    public TextView getFullPriceText() {
        return secondaryText;
    }

    /** The same view as {@link #tertiaryText}. */
    public TextView getErrorText() {
        return tertiaryText;
    }
}
