/*
 * Wraps one lambda so it can act as an RxJava Consumer, a Play services OnSuccessListener and a
 * ValueMapper. The kind value, fixed at construction, decides how apply casts the result and
 * whether onSuccess goes through K0_2.a.
 */
package app.cast2

import com.google.android.gms.tasks.OnSuccessListener
import com.inmobi.media.K0_2
import io.reactivex.functions.Consumer
import functional.ValueMapper
import io.reactivex.MaybeSource
import io.reactivex.ObservableSource
import io.reactivex.SingleSource

class CallbackAdapter(kind: Int, listener: (Any?) -> Any?) :
    Consumer<Any?>, OnSuccessListener<Any?>, ValueMapper<Any?, Any?> {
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
     * kind decides the cast of the listener result: 0 gives ObservableSource, 4 gives SingleSource,
     * anything else MaybeSource. A mismatch throws ClassCastException.
     */
    override fun apply(t: Any?): Any? {
        when (kind) {
            0 -> return listener.invoke(t) as ObservableSource<*>?
            4 -> return listener.invoke(t) as SingleSource<*>?
        }
        return listener.invoke(t) as MaybeSource<*>?
    }

    override fun onSuccess(obj: Any?) {
        when (kind) {
            // Only kind 1 hands the listener and value to K0_2.a; every other kind calls the
            // listener directly and drops its result.
            1 -> K0_2.a(listener, obj)
            else -> listener.invoke(obj)
        }
    }
}
