/*
 * Contract for reading a column count from Android resources, selected by a boolean flag.
 */
package app.layout;

import android.content.res.Resources;

public interface BooleanIntResourceProvider {
    int getColumnCountFor(Resources resources, boolean z);
}
