/*
 * Media id for a radio station; it matches only its exact key, for example "Radio:42" for id 42.
 */
package app.media.playable

internal data class RadioId(
    val radioId: Long
) : MediaId {

    override fun matches(mediaType: String): Boolean {
        return key() == mediaType
    }

    override fun key(): String {
        return "Radio:$radioId"
    }
}
