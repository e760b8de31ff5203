/*
 * Value type for a fixed 300 by 250 size: it stores no fields, so every CustomSize equals every
 * other one and hashes alike.
 */
package app.ads.configuration;

public final class CustomSize {
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CustomSize) {
                return true;
            }

            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns its argument, so this is 250 + 300 * 31 = 9550.
        return Integer.hashCode(250) + (Integer.hashCode(300) * 31);
    }

    @Override
    public final String toString() {
        return "CustomSize(width=300, height=250)";
    }
}
