// Compile-time stand-in for the value that app/ads2/DeferredAdAction.kt kind 2 (a remote-config
// fetch callback the app never constructs) hands to its follow-up task.
package me

class h_2
