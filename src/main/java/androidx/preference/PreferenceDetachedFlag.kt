package androidx.preference

/**
 * Whether the preference was detached from its hierarchy since its list last showed it (the
 * library's own flag, read and cleared through its package-private accessors); only clearing it is
 * possible, as only [Preference.onDetached] sets it.
 */
var Preference.C: Boolean
    get() = wasDetached()
    set(value) {
        if (!value) clearWasDetached()
    }
