package com.google.android.exoplayer2

/**
 * An ExoPlayer 2 format being built: id ([a]), sample MIME type ([k]), selection flags ([d]),
 * language ([c]), accessibility channel ([C]) and initialization data ([m]).
 */
class t_2 {
    @JvmField var a: String? = null
    @JvmField var k: String? = null
    @JvmField var d: Int = 0
    @JvmField var c: String? = null
    @JvmField var C: Int = Format.NO_VALUE
    @JvmField var m: List<ByteArray>? = null

    fun build(): Format = Format.Builder()
        .setId(a)
        .setSampleMimeType(k)
        .setSelectionFlags(d)
        .setLanguage(c)
        .setAccessibilityChannel(C)
        .setInitializationData(m)
        .build()
}
