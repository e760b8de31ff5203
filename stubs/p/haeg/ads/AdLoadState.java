// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: ad data readers.
package p.haeg.ads;

import java.lang.ref.WeakReference;

/** Reads what a loaded ad tells of itself. */
public interface AdLoadState<T> {
    void parseAdData(WeakReference<T> ad);

    T getData();

    void refresh();
}
