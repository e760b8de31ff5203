package transform

/** Turns an event into the payload that is sent, e.g. its encoded bytes. */
interface PayloadTransformer {
    fun apply(item: Any): Any
}
