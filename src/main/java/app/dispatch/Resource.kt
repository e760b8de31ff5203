package app.dispatch

/**
 * A loaded resource (a decoded image, a GIF, raw bytes) that the resource pipeline hands on.
 */
interface Resource {

    /** The resource's value. */
    fun get(): Any
}
