// Stand-in for Firebase Remote Config's exceptions (not served here).
package com.google.firebase.remoteconfig

import com.google.firebase.FirebaseException

/** A Remote Config failure. */
open class FirebaseRemoteConfigException : FirebaseException {
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable?) : super(message) {
        if (cause != null) initCause(cause)
    }
}

/** A Remote Config failure on the client's side, such as a missing installation token. */
class FirebaseRemoteConfigClientException(message: String, cause: Throwable?) : FirebaseRemoteConfigException(message, cause)
