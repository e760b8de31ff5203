package app.diag

import java.io.Serializable

/**
 * A resolved video: the URL the player loads. It travels to the player thread in a bundle.
 */
open class VideoResource(@JvmField val url: String?) : Serializable {

    /** A resource is valid when it has a URL to play. */
    fun isValid(): Boolean = !url.isNullOrBlank()
}
