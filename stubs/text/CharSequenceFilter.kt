/*
 * Compile-time stand-in for a library internal that app/diag/EventHelper.kt names. EventHelper copies these
 * library internals into companion functions and cases that the app never calls or constructs
 * (nothing constructs EventHelper), so nothing here runs; members throw or hand on to the served
 * library.
 * A text library's interface that EventHelper implements; the code overrides none of its members.
 */
package text

/** Stand-in for the interface; it holds no member that the code uses. */
interface CharSequenceFilter
