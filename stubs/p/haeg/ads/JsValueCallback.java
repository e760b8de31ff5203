// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: a script result callback.
package p.haeg.ads;

import android.webkit.ValueCallback;

/** Hands the result of a script evaluated in an ad web view on to [delegate]. */
public class JsValueCallback<T> implements ValueCallback<T> {
    private final ValueCallback<T> delegate;

    public JsValueCallback(ValueCallback<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onReceiveValue(T value) {
        delegate.onReceiveValue(value);
    }
}
