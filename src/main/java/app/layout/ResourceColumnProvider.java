package app.layout;

import android.content.res.Resources;

/**
 * Reads column counts from integer resources. columnKind decides which pair of resources
 * getColumnCountFor reads.
 */
public final class ResourceColumnProvider implements IntResourceProvider, BooleanIntResourceProvider {
    public final int columnKind;

    public ResourceColumnProvider(int i) {
        this.columnKind = i;
    }

    @Override
    public int getColumnCount(Resources resources) {
        // Reads the same resource whatever the columnKind.
        return resources.getInteger(2131427413);
    }

    @Override
    public int getColumnCountFor(Resources resources, boolean z) {
        // Kind 1 has its own pair of resources. Kinds 0, 2 and every other value share the default
        // pair.
        switch (this.columnKind) {
            case 1:
                return resources.getInteger(z ? 2131427412 : 2131427414);
            default:
                return resources.getInteger(z ? 2131427415 : 2131427416);
        }
    }

    public static final ResourceColumnProvider SPAN_ONE = new ResourceColumnProvider(0);
    public static final ResourceColumnProvider SPAN_TWO = new ResourceColumnProvider(1);
    public static final ResourceColumnProvider SPAN_THREE = new ResourceColumnProvider(2);
}
