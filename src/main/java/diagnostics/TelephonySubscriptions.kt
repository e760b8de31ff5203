package diagnostics

/** The device's telephony subscriptions, each read by its subscription id. */
interface TelephonySubscriptions {
    fun getActiveSubscriptionIds(): List<*>

    fun getActiveDataSubscriptionId(): Int?

    fun getMccMncJson(): String

    fun getMccMnc(subscriptionId: Int): String?

    fun getMccMncOrNull(subscriptionId: Int): String?

    fun isDefaultSubscription(subscriptionId: Int): Boolean

    fun isDefaultDataSubscription(subscriptionId: Int): Boolean

    fun isDefaultSmsSubscription(subscriptionId: Int): Boolean

    fun isDefaultVoiceSubscription(subscriptionId: Int): Boolean

    fun isEmbedded(subscriptionId: Int): Boolean?

    fun getDataRoaming(subscriptionId: Int): Int?

    fun getDisplayName(subscriptionId: Int): String?

    fun getSubscriptionId(subscriptionId: Int): Int?

    fun getCarrierName(subscriptionId: Int): String?

    fun getSimSlotIndex(subscriptionId: Int): Int?

    fun getCardId(subscriptionId: Int): Int?
}
