package operators

import handles.SubscriptionHandle
import java.util.concurrent.atomic.AtomicReference

/** Passes results on to [downstream]; holds the subscription it got. */
class ObserverWrapper(@JvmField val downstream: Any?) : AtomicReference<SubscriptionHandle?>()
