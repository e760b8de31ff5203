// Stand-in for Google Cast (not served here): a provider of other kinds of session.
package com.google.android.gms.cast.framework

/** Makes sessions of a kind other than cast sessions. */
abstract class SessionProvider
