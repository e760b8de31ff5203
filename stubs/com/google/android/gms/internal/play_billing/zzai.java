// Stand-in for Google Play Billing's internal immutable list (not served here).
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.Collection;

/** An unmodifiable list: zzk() is the empty one, zzj(c) a copy of c. */
public final class zzai<E> extends AbstractList<E> {
    private final Object[] items;

    private zzai(Object[] items) {
        this.items = items;
    }

    public static <E> zzai<E> zzk() {
        return new zzai<>(new Object[0]);
    }

    public static <E> zzai<E> zzj(Collection<? extends E> items) {
        return new zzai<>(items.toArray());
    }

    @SuppressWarnings("unchecked")
    @Override
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
