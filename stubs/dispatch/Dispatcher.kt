/*
 * Compile-time stand-in for a library's dispatcher type, which app.bridge.MultiHolder's type 1
 * only stores. The app never constructs type 1 (it builds MultiHolder only as types 12, 14 and
 * 27), and nothing implements this.
 */
package dispatch

interface Dispatcher
