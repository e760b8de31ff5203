/*
 * Joins three observable sources taken from a Config into one listener. The constructor copies the
 * enabled flag and capacity, casts each source to ObservableValue, registers all three with the
 * Registrar and only then subscribes itself to each. Downstream listeners are kept in an
 * ArrayList. notifyListeners forwards to them in insertion order, while onChanged ignores the
 * added and removed lists it is given.
 */
package app.drawing;

import keyframes.ChangeListener;
import keyframes.Observable;
import keyframes.ObservableValue;
import shapemodel.Config;
import layers.Registrar;

import java.util.ArrayList;
import java.util.List;

public final class CompositeListener implements CleanerReference, ChangeListener {
    public final ArrayList listeners;
    public final boolean enabled;
    public final int capacity;
    public final ObservableValue firstSource;
    public final ObservableValue secondSource;
    public final ObservableValue thirdSource;

    public CompositeListener(Registrar registrar, Config config) {
        this.listeners = new ArrayList();
        this.enabled = config.enabled;
        this.capacity = config.capacity;
        // Each cast runs before any track call, so a source that is not an ObservableValue throws
        // ClassCastException and nothing is registered or subscribed.
        Observable firstSource = config.first.getValue();
        this.firstSource = (ObservableValue) firstSource;
        Observable secondSource = config.second.getValue();
        this.secondSource = (ObservableValue) secondSource;
        Observable thirdSource = config.third.getValue();
        this.thirdSource = (ObservableValue) thirdSource;
        registrar.track(firstSource);
        registrar.track(secondSource);
        registrar.track(thirdSource);
        firstSource.addListener(this);
        secondSource.addListener(this);
        thirdSource.addListener(this);
    }

    @Override
    public final void onChanged(List added, List removed) {
    }

    @Override
    public final void notifyListeners() {
        // The size is read on every pass, so a listener added during notification is also called
        // in the same pass.
        for (int i = 0; i < this.listeners.size(); i++) {
            ((ChangeListener) this.listeners.get(i)).notifyListeners();
        }
    }

    public final void addListener(ChangeListener listener) {
        this.listeners.add(listener);
    }
}
