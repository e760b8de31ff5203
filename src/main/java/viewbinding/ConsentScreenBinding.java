package viewbinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import bindings.Binding;

/**
 * View binding for layout activity_consent: the consent choices shown outside the GDPR area.
 */
public final class ConsentScreenBinding implements Binding {
    public final FrameLayout root;
    public final Button firstButton;
    public final Button secondButton;
    public final LinearLayout contentLayout;
    public final ProgressBar progressBar;
    public final TextView introText;
    public final TextView optionText;
    public final TextView detailText;
    public final TextView noteText;
    public final TextView appNameText;

    public ConsentScreenBinding(
            FrameLayout root,
            Button firstButton,
            Button secondButton,
            LinearLayout contentLayout,
            ProgressBar progressBar,
            TextView introText,
            TextView optionText,
            TextView detailText,
            TextView noteText,
            TextView appNameText) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.introText = introText;
        this.optionText = optionText;
        this.detailText = detailText;
        this.noteText = noteText;
        this.appNameText = appNameText;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
