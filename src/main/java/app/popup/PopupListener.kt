package app.popup

import java.lang.reflect.Type

/** A popup's listener, by the [Type] of what it is told. */
interface PopupListener {
    fun getType(): Type
}
