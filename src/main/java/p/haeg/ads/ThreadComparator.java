/*
 * Adapts two comparisons to Comparator: kind 0 orders values through a two-argument function held
 * as the target, and any other kind compares two threads, passing along a thread held as the
 * target.
 */
package p.haeg.ads;

import java.util.Comparator;

public final class ThreadComparator implements Comparator {
    // Selects which comparison is applied.
    public final int kind;
    public final Object target;

    public ThreadComparator(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return BaseSdkInfo.compareBy((Functions.Function2) this.target, obj, obj2);
            default:
                return ThreadStateHelper.compareThreads((Thread) this.target, (Thread) obj, (Thread) obj2);
        }
    }
}
