package pf

/**
 * Holds the app log [a] (cast session, search, consent popup and ad loading messages).
 */
object d_2 {
    @JvmField
    val a: b_2 = b_2()
}
