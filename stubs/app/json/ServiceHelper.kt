// Compile-time stand-in for the service factory whose three parts billing/DataReasonCodes.kt's kind
// 16 constructor (never used by the app) reads.
package app.json

class ServiceHelper {
    val primary: Any?
        get() = throw UnsupportedOperationException("not reachable from the app")
    val secondary: Any?
        get() = throw UnsupportedOperationException("not reachable from the app")
    val tertiary: Any?
        get() = throw UnsupportedOperationException("not reachable from the app")
}
