package app.wiring

import app.items.ItemBase
import kotlin.jvm.internal.Lambda

/**
 * Maps an item to the simple name of its class.
 */
class ClassNameMapper(arity: Int) : Lambda<String>(arity), Function1<ItemBase, String> {

    /**
     * The simple name drops the package, so same-named classes from different packages collide.
     */
    override fun invoke(item: ItemBase): String {
        return item.javaClass.simpleName
    }

    companion object {
        @JvmField
        val instance = ClassNameMapper(1)
    }
}
