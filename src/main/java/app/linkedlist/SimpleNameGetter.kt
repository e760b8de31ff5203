package app.linkedlist

import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KCallable

/** Bound property reference that reads the simple class name of its receiver. */
class SimpleNameGetter(receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference0(receiver, owner, name, signature, flags) {

    /**
     * The receiver's runtime class is read on each call, so subclasses report their own simple
     * name.
     */
    override fun get(): Any? = receiver.javaClass.simpleName

    /**
     * Reflection.property0 supplies the KProperty0 used for reflective access.
     */
    override fun computeReflected(): KCallable<*> = Reflection.property0(this)

    override fun invoke(): Any? = get()
}
