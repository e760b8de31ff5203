/*
 * Holds one home tab: its name, a type string and an untyped list of items.
 */
package app.model

data class HomeTabInfo(
    val name: String,
    val type: String,
    val items: List<Any>
)
