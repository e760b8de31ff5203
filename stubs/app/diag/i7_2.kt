// Compile-time stand-in for the callback that the adapt case of
// com/google/ads/mediation/pangle/a_2.kt enqueues with its call. The app never constructs that
// case: nothing here runs.
package app.diag

class i7_2(val target: Any?)
