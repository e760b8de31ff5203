// Compile-time stand-in for the SDK-internal receiver of a processed remote-config response that
// app/callbacks/LiveDataObserverAction.kt's case 7 hands to remote.ResponseProcessor. The app never
// constructs LiveDataObserverAction with kind 7: nothing here runs.
package billing

/** Stand-in; see the top of this file. */
class ResponseSink
