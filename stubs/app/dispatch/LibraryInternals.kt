// Compile-time stand-ins for private members of real library classes that cases of this package's
// merged holders copy: DispatchRunnable.kt kinds 11 (OkHttp's task logger), 12 (BottomSheetBehavior's
// drag helper, state and internal state change), 16 (PreferenceGroup's id cache) and 19 (ViewPager's
// scroll state and populate); TaggedHolder.kt's sheet accessibility action (BottomSheetBehavior's
// setState), bitmap-to-bytes transcoder (Glide's Resource and its recycle) and EBML reader
// (ExoPlayer 2's ParsableByteArray data). The app never constructs those cases: nothing here runs.
package app.dispatch

import androidx.customview.widget.ViewDragHelper
import androidx.preference.PreferenceGroup
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.load.engine.Resource
import com.facebook.appevents.n_2
import com.google.android.exoplayer2.util.ParsableByteArray
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** OkHttp's task logger. */
internal fun n_2.b(task: Any?, owner: Any?, message: String): Unit = unreachable("OkHttp")

internal val BottomSheetBehavior<*>.M: ViewDragHelper? get() = unreachable("Material")

internal val BottomSheetBehavior<*>.L: Int get() = unreachable("Material")

internal fun BottomSheetBehavior<*>.C(state: Int): Unit = unreachable("Material")

internal fun BottomSheetBehavior<*>.B(state: Int): Unit = unreachable("Material")

internal fun ViewDragHelper.continueSettling(): Boolean = unreachable("AndroidX customview")

internal val PreferenceGroup.O: MutableMap<String, Long> get() = unreachable("AndroidX preference")

internal fun ViewPager.setScrollState(state: Int): Unit = unreachable("AndroidX viewpager")

internal fun ViewPager.populate(): Unit = unreachable("AndroidX viewpager")

internal fun Resource<*>.a(): Unit = unreachable("Glide")

internal val ParsableByteArray.c: ByteArray get() = unreachable("ExoPlayer")

private fun unreachable(library: String): Nothing =
    throw UnsupportedOperationException("$library internal: not reachable from the app")
