package app.componentholder

import app.components.ComponentContainer

/** Holds the [container] that a component factory registered its component in. */
class ContainerHolder(@JvmField val container: ComponentContainer)
