// Compile-time stand-in for the library holder that app/rules/ServiceHelper.kt's kind 4 constructor
// makes. The app never constructs that kind: nothing here runs.
package holders

/** Stand-in; see the top of this file. */
class ValueHolder(kind: Int) {
    init {
        throw UnsupportedOperationException("Library internal: not reachable from the app")
    }
}
