// Stand-in for Google's datatransport runtime (not served here): a unit of work.
package app.work

/** Work run under the store's guard. */
interface WorkItem {
    fun execute(): Any?
}
