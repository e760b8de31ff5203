// Compile-time stand-in for the Criteo SDK's native image resource that app/ads2/DeferredAdAction.kt
// kind 1 (Criteo's native image loader, which the app never constructs) hands to its callback.
package q7

class a_2
