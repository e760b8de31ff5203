package X0

/** A media period: the uid of its period ([a]) and the sequence number of its window ([d]). */
class y_2(@JvmField val a: Any?, @JvmField val d: Long) {
    /** The same period under the period uid [periodUid]. */
    fun a(periodUid: Any?): y_2 = if (periodUid == a) this else y_2(periodUid, d)
}
