// Stand-in for the AppHarbr ad-quality SDK, which is not served here: who owns a video player.
package com.appharbr.sdk.configuration.model.adnetworks.player;

/** Who owns the video player a config describes. */
public enum PlayerConfigOwner {
    AD
}
