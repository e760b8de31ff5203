// Stand-in for the AppHarbr ad-quality SDK, which is not served here: an ad network's settings.
package com.appharbr.sdk.configuration.model.adnetworks;

/** An ad network's settings from the SDK's remote configuration, read with Gson. */
public class RefJsonConfigAdNetworksDetails {
}
