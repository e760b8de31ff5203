package helpers

import handles.SubscriptionHandle
import java.util.concurrent.atomic.AtomicReference

/** Sets subscription handles. */
object HandleHelper {
    /** Sets [handle] once into [holder]; when one is set already, the new one is disposed. */
    @JvmStatic
    fun attach(holder: AtomicReference<SubscriptionHandle?>, handle: SubscriptionHandle): Boolean {
        if (holder.compareAndSet(null, handle)) return true
        handle.dispose()
        return false
    }
}
