// Stand-in for Google's data transport API, which is not served here: event priorities.
package transport

/** How soon an event is sent. */
enum class EventPriority {
    DEFAULT
}
