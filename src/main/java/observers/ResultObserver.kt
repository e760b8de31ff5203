package observers

import handles.SubscriptionHandle

/** Told of a subscription, then of one value, an error or completion without a value. */
interface ResultObserver {
    fun onSubscribed(handle: SubscriptionHandle)

    fun onSuccess(value: Any?)

    fun onError(e: Throwable)

    fun onComplete()
}
