package app.cast2

import com.google.android.gms.tasks.OnSuccessListener
import com.inmobi.media.K0_2
import functional.ValueConsumer
import functional.ValueMapper
import reactive.ItemSource
import reactive.ValueSource
import streams.Upstream

class CallbackAdapter(kind: Int, listener: (Any?) -> Any?) :
    ValueConsumer<Any?>, OnSuccessListener<Any?>, ValueMapper<Any?, Any?> {
    @JvmField val kind: Int
    @JvmField val listener: (Any?) -> Any?

    init {
        this.kind = kind
        this.listener = listener
    }

    override fun accept(obj: Any?) {
        listener.invoke(obj)
    }

    /**
     * kind decides the cast of the listener result: 0 gives Upstream, 4 gives ValueSource,
     * anything else ItemSource. A mismatch throws ClassCastException.
     */
    override fun apply(t: Any?): Any? {
        when (kind) {
            0 -> return listener.invoke(t) as Upstream<*>?
            4 -> return listener.invoke(t) as ValueSource<*>?
        }
        return listener.invoke(t) as ItemSource<*>?
    }

    /**
     * kind 1 routes the value through K0_2.a. Every other kind invokes the listener directly.
     */
    override fun onSuccess(obj: Any?) {
        when (kind) {
            1 -> K0_2.a(listener, obj)
            else -> listener.invoke(obj)
        }
    }
}
