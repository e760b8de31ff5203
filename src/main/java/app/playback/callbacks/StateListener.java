/*
 * Listener for loading, readiness and source changes, where a source change carries a premium flag
 * and a consent snapshot.
 */
package app.playback.callbacks;

import app.json.ConsentSnapshot;

public interface StateListener {

    void onLoading(boolean loading);

    void onSourceChanged(boolean premiumInput, ConsentSnapshot consentSnapshot);

    void onReady(boolean ready);

}
