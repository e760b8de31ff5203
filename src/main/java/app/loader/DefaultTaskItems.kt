package app.loader

import android.content.ClipData
import android.view.ContentInfo

/**
 * A view of received content: its [ContentInfo] with its flags, source and clip.
 */
interface DefaultTaskItems {
    fun getFlags2(): Int

    fun getContentInfo(): ContentInfo

    fun getSource2(): Int

    fun getClip2(): ClipData
}
