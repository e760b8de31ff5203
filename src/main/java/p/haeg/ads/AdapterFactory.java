/*
 * Creates a DefaultAdTracker for whatever network params it gets, so it never returns null despite
 * the nullable annotation.
 */
package p.haeg.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AdapterFactory implements AdTrackerFactory {
    @Override
    @Nullable
    public AdTracker createAdapter(@NonNull AdNetworkParams params) {
        return new DefaultAdTracker(params);
    }
}
