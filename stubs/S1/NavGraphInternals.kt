// Compile-time stand-ins for Navigation's internal classes (`S1.l`, and `S1.j_2` made from it and
// a back-stack entry) that app/ui/callbacks/ScreenCallback.kt's case 8 builds. The app never
// constructs ScreenCallback with kind 8: nothing here runs.
package S1

/** Stand-in; see the top of this file. */
class l

/** Stand-in; see the top of this file. */
class j_2(kind: Int, owner: l, entry: Q1.k_2) {
    init {
        throw UnsupportedOperationException("Navigation internal: not reachable from the app")
    }
}
