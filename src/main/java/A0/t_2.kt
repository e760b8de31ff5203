package A0

import androidx.media3.common.Format

/**
 * A media3 format being built: id ([a]), sample MIME type ([l]), selection flags ([e]),
 * language ([d]), accessibility channel ([D]) and initialization data ([n]).
 */
class t_2 {
    @JvmField var a: String? = null
    @JvmField var l: String? = null
    @JvmField var e: Int = 0
    @JvmField var d: String? = null
    @JvmField var D: Int = Format.NO_VALUE
    @JvmField var n: List<ByteArray>? = null

    fun build(): Format = Format.Builder()
        .setId(a)
        .setSampleMimeType(l)
        .setSelectionFlags(e)
        .setLanguage(d)
        .setAccessibilityChannel(D)
        .setInitializationData(n)
        .build()
}
