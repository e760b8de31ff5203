package app.util

/** What a decompiled cast left: the value cast, with no type to check it against. */
object Casts {
    @JvmStatic
    fun checkCast(value: Any?): Any? = value
}
