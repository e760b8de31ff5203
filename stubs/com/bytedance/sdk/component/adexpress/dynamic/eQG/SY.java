// Stand-in for the Pangle SDK, which is not served here: a node of its dynamic ad layouts.
package com.bytedance.sdk.component.adexpress.dynamic.eQG;

/** A node of a dynamic ad layout, with the values it was built from. */
public class SY {
    private final Values values;

    public SY(String type) {
        values = new Values(type);
    }

    public Values NV() {
        return values;
    }

    /** The values of a node: its type. */
    public static final class Values {
        private final String type;

        Values(String type) {
            this.type = type;
        }

        public String rMN() {
            return type;
        }
    }
}
