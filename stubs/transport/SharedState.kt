/*
 * Compile-time stand-in for a location library's shared state object, which app.bridge.MultiHolder's
 * type 26 makes and stores. The app never constructs type 26 (it builds MultiHolder only as types
 * 12, 14 and 27), and no member of it is used.
 */
package transport

class SharedState
