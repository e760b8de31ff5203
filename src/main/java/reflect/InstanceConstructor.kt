package reflect

/** Makes a new instance of one type. */
interface InstanceConstructor {
    fun construct(): Any
}
