package app.rpc

/**
 * A resource that is shared by its users: created when the first one needs it and shut down when
 * the last one lets it go.
 */
interface SharedResource<T> {
    fun createExecutor(): T

    fun shutdownExecutor(executor: T)
}
