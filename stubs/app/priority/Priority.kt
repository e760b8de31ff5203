// Stand-in for Google's datatransport runtime (not served here): an upload priority.
package app.priority

/** How soon events are uploaded. */
enum class Priority { DEFAULT, VERY_LOW, HIGHEST }
