package B6

/** A key that goes back to its pool ([a]) once it has been used. */
interface i_2 {
    fun a()
}
