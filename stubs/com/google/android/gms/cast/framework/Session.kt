// Stand-in for Google Cast (not served here): a session with a receiver.
package com.google.android.gms.cast.framework

/** A session with one receiver, known by its id. */
abstract class Session(val sessionId: String)
