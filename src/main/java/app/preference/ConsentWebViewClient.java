/*
 * Serves three web views through one WebViewClient, switched on the kind set at construction. Kind
 * 0 hides a preference dialog's progress bar when a page finishes, and kind 2 does the same for
 * another web dialog's views. Kind 1 turns a consent page's special links into calls on its owner.
 * Every other kind and callback pair falls back to the default WebViewClient behaviour, and owner
 * is cast to the type each kind expects.
 */
package app.preference;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.tappx.image.f6_2;

import views.WebDialogViews;

public final class ConsentWebViewClient extends WebViewClient {
    public final int kind;
    public final Object owner;

    public ConsentWebViewClient(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        switch (this.kind) {
            case 0:
                super.onPageFinished(view, url);
                ProgressBar pb = ((WebViewPrefDialog) this.owner).progressBar;
                // progressBar is null when the dialog layout has no progress view, and then
                // nothing is hidden.
                if (pb != null) {
                    // 8 is View.GONE, so the bar stops taking up space.
                    pb.setVisibility(8);
                    return;
                }
                return;
            case 2:
                ProgressBar progress = (ProgressBar) ((WebDialogViews) this.owner).progressBar;
                // This branch skips super and assumes the progress bar is present.
                progress.setVisibility(8);
                return;
            default:
                super.onPageFinished(view, url);
                return;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        switch (this.kind) {
            case 1:
                // Consent page reports the user's choice through these pseudo-URLs
                final f6_2 adapter = (f6_2) this.owner;
                // Returning true tells the WebView the URL was handled here, so it does not
                // navigate; this holds for the three special links and for external links.
                boolean overrode = true;
                if ("tappx://consent?yes".equals(url)) {
                    f6_2.c(adapter).g();
                } else {
                    if ("tappx://consent?no".equals(url)) {
                        f6_2.c(adapter).f();
                    } else {
                        if ("tappx://close".equals(url)) {
                            f6_2.b(adapter);
                        } else {
                            // Other non-empty links open in an external viewer only; the
                            // WebView keeps the consent page.
                            if (!TextUtils.isEmpty(url)) {
                                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                                f6_2.d(adapter).startActivity(intent);
                            } else {
                                // An empty URL falls back to the default decision.
                                overrode = super.shouldOverrideUrlLoading(view, url);
                            }
                        }
                    }
                }
                return overrode;
            default:
                return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
