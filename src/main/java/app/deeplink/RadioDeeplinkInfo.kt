package app.deeplink

import app.media2.Radio

/**
 * The result of opening a radio from a deeplink: the [radio] found, or null, whether it already is
 * a [favorite], and the [title] to show.
 */
data class RadioDeeplinkInfo(
    @JvmField val radio: Radio?,
    @JvmField val favorite: Boolean,
    @JvmField val title: String?,
)
