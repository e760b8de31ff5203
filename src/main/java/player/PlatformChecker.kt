package player

import app.diag.Library

/**
 * Tells whether the media libraries a video test needs are on the class path.
 */
class PlatformChecker {
    companion object {
        /** True when [library]'s entry class can be loaded. */
        @JvmStatic
        fun isAvailable(library: Library): Boolean =
            try {
                Class.forName(entryClass(library))
                true
            } catch (e: ClassNotFoundException) {
                false
            }

        private fun entryClass(library: Library): String =
            when (library) {
                Library.EXOPLAYER -> "com.google.android.exoplayer2.ExoPlayer"
                Library.EXOPLAYER_DASH -> "com.google.android.exoplayer2.source.dash.DashMediaSource"
                Library.EXOPLAYER_HLS -> "com.google.android.exoplayer2.source.hls.HlsMediaSource"
            }
    }
}
