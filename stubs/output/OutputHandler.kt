// Compile-time stand-in for a bundled library's output handler that app/action/EmptyAction.java
// (a holder of library helpers the app never constructs) creates: nothing uses it.
package output

/** Stand-in for an output handler. */
interface OutputHandler
