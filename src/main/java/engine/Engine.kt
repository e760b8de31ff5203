package engine

/**
 * Loads and caches resources; it takes back the resources that their holders release or that
 * the garbage collector clears from the active resources.
 */
interface Engine : ResourceListener
