// Stand-in for Google's datatransport runtime (not served here): work done on the event store.
package app.transport

/** Work done on the event store's database or one of its cursors. */
interface StoreFunction {
    fun apply(input: Any?): Any?
}
