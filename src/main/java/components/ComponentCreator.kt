package components

import bindings.ItemFavoriteBinding

/** Creates a component from what [b_] gives it. */
interface ComponentCreator {
    fun createComponent(b_: ItemFavoriteBinding): Any
}
