/*
 * Receives a string through Android's ValueCallback and routes it by kind: kinds 0 and 1 parse it
 * as tag or HTML text in the impression tracker, and any other kind hands it to the web view
 * bridge with tag data. The stored task must match the kind, since it is cast to CallbackRunnable
 * or TagData.
 */
package p.haeg.ads;

import android.webkit.ValueCallback;

public final class StringValueCallback implements ValueCallback {
    // Selects which handler receives the evaluated string.
    public final int kind;
    public final Object target;
    public final Task task;

    public StringValueCallback(Object target, Task task, int kind) {
        this.kind = kind;
        this.target = target;
        this.task = task;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        switch (this.kind) {
            case 0:
                ImpressionTracker.invokeTagParse((ImpressionTracker) this.target, (CallbackRunnable) this.task, (String) obj);
                return;
            case 1:
                ImpressionTracker.invokeHtmlParse((ImpressionTracker) this.target, (CallbackRunnable) this.task, (String) obj);
                return;
            default:
                WebViewBridge.handleEvaluatedTag((WebViewBridge) this.target, (TagData) this.task, (String) obj);
                return;
        }
    }
}
