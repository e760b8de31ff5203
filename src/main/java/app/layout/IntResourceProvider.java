/*
 * Contract for reading one column count from Android resources.
 */
package app.layout;

import android.content.res.Resources;

public interface IntResourceProvider {
    int getColumnCount(Resources resources);
}
