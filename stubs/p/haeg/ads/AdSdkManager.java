// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: its state.
package p.haeg.ads;

import java.util.Collections;
import java.util.List;

/** The SDK's state: it never initialises here, so it watches nothing. */
public final class AdSdkManager {
    public static final AdSdkManager INSTANCE = new AdSdkManager();
    private final Subscriptions subscriptions = new Subscriptions();

    /** The SDK's event subscriptions. */
    public static final class Subscriptions {
        public void subscribe(EventSubscription<?> subscription) {
        }

        public void unsubscribe(EventSubscription<?> subscription) {
        }
    }

    /** The SDK's configuration. */
    public static final class Config {
        public List<String> getAdNetworks() {
            return Collections.emptyList();
        }
    }

    public void prepare() {
    }

    public boolean isInitialized() {
        return false;
    }

    public boolean isDebugEnabled() {
        return false;
    }

    public Subscriptions getSubscriptions() {
        return subscriptions;
    }

    public Config getConfig() {
        return null;
    }
}
