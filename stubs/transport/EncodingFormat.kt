// Stand-in for Google's data transport API, which is not served here: an encoding's name.
package transport

/** The encoding ("json", "proto") of a sent event. */
class EncodingFormat(@JvmField val name: String)
