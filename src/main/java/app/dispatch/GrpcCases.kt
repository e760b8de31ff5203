package app.dispatch

import bd.O0_2
import bd.h0
import bd.k1_2
import io.grpc.ConnectivityState
import io.grpc.internal.ClientTransport

// Two cases of HomeTabsRepository that copy gRPC's internals (the managed channel's transport
// provider and its connectivity state manager); nothing calls them, and the gRPC classes they
// name that are not public are compile-time stand-ins (stubs/bd).

/**
 * channel.D is returned when the channel is flagged, when no picker exists yet (a task is
 * scheduled instead), or when the pick gives no transport.
 */
fun HomeTabsRepository.resolveRequest(args: k1_2): ClientTransport {
    val channel = source as O0_2
    val picker = channel.x
    if (channel.F.get()) {
        return channel.D
    }
    if (picker == null) {
        channel.m_2.execute(bb.c_2(this, 5))
        return channel.D
    }
    val pickResult = picker.f(args)
    val callOptions = args.a
    val transport = h0.f(pickResult, java.lang.Boolean.TRUE.equals(callOptions.h))
    if (transport != null) {
        return transport
    }
    return channel.D
}

fun HomeTabsRepository.setState(newState: ConnectivityState) {
    la.b_2.h(newState, "newState")
    // The state is fixed once SHUTDOWN, and setting the current state again is a no-op.
    if (cached !== newState && cached !== ConnectivityState.SHUTDOWN) {
        cached = newState
        if ((source as ArrayList<*>).isEmpty()) {
            return
        }
        val listeners = source as ArrayList<*>
        source = ArrayList<Any?>()
        val iterator = listeners.iterator()
        if (iterator.hasNext()) {
            iterator.next()
            throw NullPointerException()
        }
    }
}

