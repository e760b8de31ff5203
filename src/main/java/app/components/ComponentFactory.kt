package app.components

/** Makes a component in [ComponentContainer] and returns what holds it. */
interface ComponentFactory {
    fun adapt(container: ComponentContainer): Any
}
