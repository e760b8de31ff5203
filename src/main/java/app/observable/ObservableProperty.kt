/*
 * Stores a value for use as a Kotlin delegated property and runs hooks on each write. beforeChange
 * can veto the write by returning false, which leaves the old value in place. afterChange then
 * runs only when the new value was actually stored.
 */
package app.observable

import kotlin.reflect.KProperty

abstract class ObservableProperty<T>(private var value: T) {
    override fun toString(): String = "ObservableProperty(value=$value)"

    abstract fun afterChange(
        property: KProperty<*>, oldValue: T, newValue: T
    )

    open fun beforeChange(
        property: KProperty<*>, oldValue: T, newValue: T
    ): Boolean = true

    open operator fun getValue(thisRef: Any?, property: KProperty<*>): T = value

    open operator fun setValue(
        thisRef: Any?, property: KProperty<*>, value: T
    ) {
        val oldValue = this.value
        if (!beforeChange(property, oldValue, value)) return
        this.value = value
        afterChange(property, oldValue, value)
    }
}
