// Compile-time stand-in for Glide's disk cache writer, under the name app/media3/MediaUtils.kt uses;
// the app never constructs app/media3/MediaUtils.kt, a merged holder of library internals:
// nothing here runs.
package E2

class u_2 private constructor()
