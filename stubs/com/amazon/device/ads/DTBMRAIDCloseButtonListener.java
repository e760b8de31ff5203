// Stand-in for the Amazon Publisher Services SDK, which is not served here: MRAID close button.
package com.amazon.device.ads;

/** Told when an MRAID ad changed whether it draws its own close button. */
public interface DTBMRAIDCloseButtonListener {
    void useCustomButtonUpdated();
}
