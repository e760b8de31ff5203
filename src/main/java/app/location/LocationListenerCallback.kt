/*
 * Turns a callback argument into a channel element: kind 0 casts it to one Location, and any other
 * kind casts it to a List. trySend results are ignored.
 */
package app.location

import android.location.Location
import kotlinx.coroutines.channels.ProducerScope

class LocationListenerCallback(private val kind: Int, private val producer: ProducerScope<*>) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when(kind){
            0-> (producer as ProducerScope<Any?>).trySend(p1 as Location)
            else -> (producer as ProducerScope<Any?>).trySend(p1 as List<*>)
        }
    }
}
