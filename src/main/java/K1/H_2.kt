package K1

/**
 * Hands out track ids: [a] makes the next id ([e]) and its format id ([f], "prefix/id"); [b]
 * throws until [a] has run.
 */
class H_2(private val prefix: Int, private val firstTrackId: Int, private val increment: Int) {
    @JvmField
    var e = Int.MIN_VALUE

    @JvmField
    var f: String? = null

    fun a() {
        e = if (e == Int.MIN_VALUE) firstTrackId else e + increment
        f = if (prefix != Int.MIN_VALUE) "$prefix/$e" else e.toString()
    }

    fun b() {
        check(e != Int.MIN_VALUE) { "generateNewId() must be called before retrieving ids." }
    }
}
