// Compile-time stand-ins for Glide's Key (`d_2`) and ResourceEncoder (`j_2`) with its obfuscated
// member names, under the names app/media3/MediaUtils.kt uses;
// the app never constructs app/media3/MediaUtils.kt, a merged holder of library internals:
// nothing here runs.
package x6

import com.bumptech.glide.load.Options
import java.io.File

/** Stand-in for a cache key. */
class d_2 private constructor()

/** Stand-in for the resource encoder. */
interface j_2 {
    fun l(options: Options): Int

    fun p(o: Any?, file: File, options: Options): Boolean
}
