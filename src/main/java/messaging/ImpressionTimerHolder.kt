package messaging

/** The timer that counts an in-app message's impression once it was shown long enough. */
class ImpressionTimerHolder(@JvmField val display: Display) {
    /** The in-app message display: the message it shows and the callbacks of that message. */
    class Display {
        @JvmField
        var currentMessage: Message? = null

        @JvmField
        var callbacks: Any? = null
    }

    /** A shown in-app message. */
    class Message(@JvmField val metadata: Metadata)

    /** Facts of a message's campaign: its [name]. */
    class Metadata(@JvmField val name: String)
}
