package handles

/** Ends a subscription. */
interface SubscriptionHandle {
    fun dispose()
}
