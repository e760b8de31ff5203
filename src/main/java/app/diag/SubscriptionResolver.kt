package app.diag

import android.telephony.SubscriptionManager

/**
 * Resolves a subscription to the SIM slot it sits in.
 */
open class SubscriptionResolver {
    /** The slot index of [subscriptionId], or null when it sits in no slot. */
    open fun getSlotIndex(subscriptionId: Int): Int? =
        SubscriptionManager.getSlotIndex(subscriptionId).takeIf { it != SubscriptionManager.INVALID_SIM_SLOT_INDEX }
}
