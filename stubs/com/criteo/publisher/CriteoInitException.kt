// Stand-in for the Criteo publisher SDK, which is not served here: a failed initialisation.
package com.criteo.publisher

/** Thrown when the SDK could not be initialised. */
class CriteoInitException(message: String, cause: Throwable? = null) : Exception(message, cause)
