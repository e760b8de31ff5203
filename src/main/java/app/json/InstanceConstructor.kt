package app.json

/** Constructs an empty instance of the collection type it stands for. */
interface InstanceConstructor {
    fun construct(): Any
}
