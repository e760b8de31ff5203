// Compile-time stand-in for Glide's DiskCache with its obfuscated member names, under the name
// app/media3/MediaUtils.kt implements;
// the app never constructs app/media3/MediaUtils.kt, a merged holder of library internals:
// nothing here runs.
package C6

import java.io.File

interface a_2 {
    fun m(key: x6.d_2, value: E2.u_2)

    fun n(key: x6.d_2): File?
}
