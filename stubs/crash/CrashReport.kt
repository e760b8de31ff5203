/*
 * Compile-time stand-in for a library internal that app/diag/EventHelper.kt names. EventHelper copies these
 * library internals into companion functions and cases that the app never calls or constructs
 * (nothing constructs EventHelper), so nothing here runs; members throw or hand on to the served
 * library.
 * The Facebook SDK's crash report: its public InstrumentData.
 */
package crash

typealias CrashReport = com.facebook.internal.instrument.InstrumentData
