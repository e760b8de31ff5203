package compat

import android.net.Uri
import android.os.Bundle

/** Builds a [ContentPayload]: content with its link, flags and extras. */
interface ContentBuilder {
    fun build(): ContentPayload

    fun setLinkUri(uri: Uri)

    fun setFlags(flags: Int)

    fun setExtras(extras: Bundle?)
}
