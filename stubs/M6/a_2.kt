// Compile-time stand-in for Glide's ResourceTranscoder under the obfuscated name and member that
// app/dispatch/TaggedHolder.kt's bitmap-to-bytes case uses (Glide names it transcode). The app never
// constructs that TaggedHolder: nothing here runs.
package M6

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource

/** Stand-in; see the top of this file. */
interface a_2 {
    fun h(resource: Resource<*>, options: Options): Resource<*>
}
