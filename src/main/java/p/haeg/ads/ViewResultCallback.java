/*
 * Delivers a result for an ironSource ControllerActivity to a view controller: kind 0 expects the
 * result to be a single WebView and any other kind expects a Set of views, each passed with the
 * activity captured at construction. A result of the wrong type fails the cast at delivery.
 */
package p.haeg.ads;

import android.webkit.WebView;

import com.ironsource.sdk.controller.ControllerActivity;

import java.util.Set;

public final class ViewResultCallback implements ResultCallback {
    // Selects whether the result is a single WebView or a set of views.
    public final int kind;
    public final ViewController controller;
    public final ControllerActivity activity;

    public ViewResultCallback(ViewController controller, ControllerActivity activity, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public final void onResult(Object obj) {
        switch (this.kind) {
            case 0:
                ViewController.handleWebView(this.controller, this.activity, (WebView) obj);
                return;
            default:
                ViewController.handleViews(this.controller, this.activity, (Set) obj);
                return;
        }
    }
}
