// Stand-in for Google's datatransport runtime (not served here): where events go.
package app.events

import app.priority.Priority

/** Where events go: a backend, its extras and the priority of the upload. */
class Destination(val backendName: String, val extras: ByteArray?, val priority: Priority)
