// Stand-in for the geo-truth location SDK's exception for a missing location API (not served here).
package de.geo.truth

/** Reports a location API class that isn't there (the cause), as an error the SDK has dealt with. */
class o1_2(cause: Throwable) : HandledException(cause)
