package com.criteo.publisher.advancednative

import androidx.annotation.Keep

import com.criteo.publisher.annotation.Internal

import java.net.URL

/**
 * The annotation asks for a generated adapter, and the field is mapped under the name "imageUrl".
 */
@rc.m(generateAdapter = true)
@Keep
data class CriteoMedia(
    @rc.i_2(name = "imageUrl") @field:Internal("AdMob Adapter") val imageUrl: URL
) {
    companion object {

        @JvmStatic
        fun create(imageUrl: URL) = CriteoMedia(imageUrl)

    }
}
