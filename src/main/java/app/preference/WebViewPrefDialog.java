/*
 * Shows a preference's URL in a WebView inside a dialog, with a progress bar that
 * ConsentWebViewClient kind 0 hides once the page finishes loading.
 */
package app.preference;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.garlano.ituner.preference.WebViewPreference;

import androidx.preference.PreferenceDialogFragmentCompat;
import com.tordato.countryradios.R;

public class WebViewPrefDialog extends PreferenceDialogFragmentCompat {
    public ProgressBar progressBar;
    public final ConsentWebViewClient webViewClient = new ConsentWebViewClient(this, 0);

    @Override
    public final void onBindDialogView(View view) {
        super.onBindDialogView(view);
        // Looked up before loadUrl so the client can find the bar when the page finishes.
        this.progressBar = (ProgressBar) view.findViewById(R.id.progress_web);
        WebViewPreference pref = (WebViewPreference) getPreference();
        WebView webView = (WebView) view.findViewById(R.id.web_view);
        webView.setWebViewClient(this.webViewClient);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.loadUrl(pref.url);
    }

    /**
     * Nothing is persisted; the dialog only displays content.
     */
    @Override
    public final void onDialogClosed(boolean result) {
    }
}
