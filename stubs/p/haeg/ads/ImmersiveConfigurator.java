// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: a full-screen ad view watcher that checks nothing.
package p.haeg.ads;

import android.app.Activity;

import java.util.Set;

/** Watches the views of a full-screen ad activity; the stand-in checks nothing. */
public class ImmersiveConfigurator {
    public static void handleViews(ImmersiveConfigurator configurator, Activity activity, Set views) {
    }
}
