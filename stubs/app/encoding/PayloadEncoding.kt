// Stand-in for Google's datatransport runtime (not served here): an encoding's name.
package app.encoding

/** The name of the encoding an event's payload is in, e.g. "proto". */
class PayloadEncoding(val name: String)
