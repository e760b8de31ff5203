package app.components

/** Takes the components that factories make for it. */
interface ComponentContainer {
    fun register(component: Any)
}
