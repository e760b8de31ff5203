package app.charrange

/**
 * An iterator over a progression of values of type `Char`.
 * @property step the number by which the value is incremented on each step.
 */
class CharProgressionIterator(first: Char, last: Char, private val step: Int) : Iterator<Char> {
    private val finalElement: Int = last.code
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    /**
     * When empty, next starts at finalElement and hasNext is false, so the first next() throws.
     */
    private var next: Int = if (hasNext) first.code else finalElement

    override fun hasNext(): Boolean = hasNext

    /**
     * Returns the next [Char] and advances by [step].
     *
     * Once [finalElement] has been returned, [hasNext] is set to `false`.
     */
    override fun next(): Char {
        val value = next
        // The end is found by exact match, e.g. 'a' to 'e' with step 2 yields a, c, e.
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value.toChar()
    }
}
