package app.sessions

import com.google.gson.Gson

/** Encodes a [SessionEvent] to the JSON text that the event logger sends. */
object SessionEventCodec {
    @JvmField
    val ENCODER = Encoder { Gson().toJson(it) }

    fun interface Encoder {
        fun encode(event: SessionEvent): String
    }
}
