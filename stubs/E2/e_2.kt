// Compile-time stand-in for the library class under the obfuscated name E2.e_2: the format holder
// that the sample stream case of app/dispatch/TaggedHolder.kt (and stubs/X0) passes on (ExoPlayer 2
// internal), and the JSON key options that app/animation/parse/ShapeDataParser.java builds (Lottie
// internal). The app never constructs that TaggedHolder and nothing loads that parser: nothing here
// runs.
package E2

class e_2 {
    companion object {
        @JvmStatic
        fun I(vararg names: String): e_2 =
            throw UnsupportedOperationException("Lottie internal: not reachable from the app")
    }
}
