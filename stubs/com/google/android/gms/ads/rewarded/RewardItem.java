// Stand-in for the Google Mobile Ads SDK, which is not served here: a reward.
package com.google.android.gms.ads.rewarded;

/** The reward a rewarded ad grants: its type and amount. */
public interface RewardItem {
    String getType();

    int getAmount();
}
