package loader

/** One load that a [LoadRunner] runs on its own thread. */
interface LoadTask {
    fun load()
}
