// Compile-time stand-in for the init request that app/location/ListenerAdapter.kt's scheduleInit
// takes. Nothing in the app calls scheduleInit: nothing here runs.
package app.sdkinit

/** Stand-in; see the top of this file. */
class InitRequest private constructor()
