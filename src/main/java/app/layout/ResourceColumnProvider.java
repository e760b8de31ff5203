/*
 * Reads column spans from integer resources. getColumnCount returns the default columns value for
 * every instance, while getColumnCountFor picks the grid or list resource from the flag and
 * chooses ad spans or item spans by columnKind.
 */
package app.layout;

import android.content.res.Resources;
import com.tordato.countryradios.R;

public final class ResourceColumnProvider implements IntResourceProvider, BooleanIntResourceProvider {
    public final int columnKind;

    public ResourceColumnProvider(int i) {
        this.columnKind = i;
    }

    @Override
    public int getColumnCount(Resources resources) {
        return resources.getInteger(R.integer.columns_default);
    }

    @Override
    public int getColumnCountFor(Resources resources, boolean z) {
        // Only kind 1 reads ad spans, so SPAN_TWO with z true reads ad_span_grid, while SPAN_ONE
        // and SPAN_THREE both reach the default branch and read the item spans.
        switch (this.columnKind) {
            case 1:
                return resources.getInteger(z ? R.integer.ad_span_grid : R.integer.ad_span_list);
            default:
                return resources.getInteger(z ? R.integer.item_span_grid : R.integer.item_span_list);
        }
    }

    public static final ResourceColumnProvider SPAN_ONE = new ResourceColumnProvider(0);
    public static final ResourceColumnProvider SPAN_TWO = new ResourceColumnProvider(1);
    public static final ResourceColumnProvider SPAN_THREE = new ResourceColumnProvider(2);
}
