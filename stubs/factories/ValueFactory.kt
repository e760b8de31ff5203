// Compile-time stand-in for the value factory of app/holder/TaggedHolder.kt's schema cache case (never constructed by the
// app).
package factories

interface ValueFactory {
    operator fun invoke(): Any
}
