// Stand-in for the AppLovin SDK, which is not served here: postbacks.
package com.applovin.sdk;

/** Told how a postback to a tracking url went. */
public interface AppLovinPostbackListener {
}
