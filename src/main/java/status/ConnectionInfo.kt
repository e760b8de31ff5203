package status

/** The answer of a service connection: its status code and what it carries. */
interface ConnectionInfo {
    fun statusCode(): Int

    fun payload(): Any?
}
