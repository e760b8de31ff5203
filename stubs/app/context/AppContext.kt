// Compile-time stand-in for the component that app/location/ListenerAdapter.kt's type-0
// constructor takes and builds its providers from (app/json's binders). Nothing in the app calls
// that constructor: nothing here runs.
package app.context

/** Stand-in; see the top of this file. */
class AppContext private constructor()
