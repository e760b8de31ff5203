// Stand-in for Google's datatransport runtime (not served here): an event's encoded bytes.
package app.events

import app.encoding.PayloadEncoding

/** An event's bytes in [encoding]. */
class Payload(val encoding: PayloadEncoding, val bytes: ByteArray)
