// Compile-time stand-in for Firebase In-App Messaging's swipe-dismissable binding, which
// app/dispatch5/TaskRunnable.kt's kind 0 checks for; the app never constructs that holder: nothing
// here runs.
package bindings

import app.dispatch5.CleanerReference

/** Stand-in for a binding whose message can be swiped away. */
class SwipeableBinding private constructor() : CleanerReference.Binding()
