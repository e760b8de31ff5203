// Stand-in for the AppHarbr SDK, which is not served here: its ad check of a network's ad.
package p.haeg.w;

import android.util.Pair;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;
import p.haeg.ads.j8_2;

/** Its ad check of a network's ad. */
public class y_2$b {
    /** Checks [ad] of [adapter] for [unitId]; the stand-in checks nothing. */
    public static void a(Pair<?, ?> owner, Ref.BooleanRef result, CoroutineScope scope, j8_2 adapter, String unitId, Object ad) {
    }
}
