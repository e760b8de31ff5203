/*
 * Compile-time stand-in for a library internal that app/diag/EventHelper.kt names. EventHelper copies these
 * library internals into companion functions and cases that the app never calls or constructs
 * (nothing constructs EventHelper), so nothing here runs; members throw or hand on to the served
 * library.
 * A text library's marked spannable, which EventHelper.isMarkedSpannable checks for.
 */
package spans

/** Stand-in for a marked spannable. */
interface MarkedSpannable : CharSequence
