// Compile-time stand-in for the library class whose array app/dispatch/TaggedHolder.kt's kind 5
// constructor holds (a library internal the app never constructs): nothing here runs.
package S

/** Stand-in; see the top of this file. */
class f_2
