package callables

/** An Rx source that holds one value known at assembly, which [call] gives without subscribing. */
interface ScalarCallable {
    fun call(): Any?
}
