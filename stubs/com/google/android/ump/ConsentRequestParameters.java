// Stand-in for Google's User Messaging Platform (UMP, not served here): request parameters.
package com.google.android.ump;

/** Parameters of a consent info update; the stand-in needs none. */
public final class ConsentRequestParameters {
    private ConsentRequestParameters() {}

    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
