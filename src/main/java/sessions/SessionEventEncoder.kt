package sessions

import app.sessions.SessionEvent
import app.sessions.SessionEventCodec

/** Encodes a session event to the JSON bytes a transport sends; [owner] and [kind] say who made it. */
class SessionEventEncoder(@JvmField val owner: Any?, @JvmField val kind: Int) : (Any?) -> ByteArray {
    override fun invoke(event: Any?): ByteArray =
        SessionEventCodec.ENCODER.encode(event as SessionEvent).toByteArray(Charsets.UTF_8)
}
