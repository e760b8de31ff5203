// Stand-in for the AppHarbr ad-quality SDK, which is not served here: an ad network.
package com.appharbr.sdk.engine;

/** The ad networks whose ads it verifies. */
public enum AdSdk {
    ADMOB("AdMob"),
    GAM("GAM"),
    MAX("MAX"),
    ADMOST("AdMost"),
    ADCOLONY("AdColony"),
    BID_MACHINE("BidMachine"),
    BIGO_ADS("BigoAds"),
    FYBER("Fyber"),
    NONE("None");

    private final String name;

    AdSdk(String name) {
        this.name = name;
    }

    /** The network's display name. */
    public String getName() {
        return name;
    }

    /** The network's number. */
    public int getId() {
        return ordinal();
    }

    /** The display name in lower case, the key of the network in the SDK's configuration. */
    public String getLowerCaseName() {
        return name.toLowerCase(java.util.Locale.ROOT);
    }
}
