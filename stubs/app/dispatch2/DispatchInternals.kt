// Compile-time stand-ins for library members that app/dispatch2/DispatchRunnable.kt's cases call in
// forms the served libraries don't offer: the renderer listeners' input format with a nullable
// format (kinds 0, 9), Play services' continueWith with a nullable executor (kind 2) and BiConsumer
// with nullable values (kind 12), the DRM listeners' error with a nullable exception (kinds 10,
// 11), Fragment's package-private enter-transition callback (kind 18), the media source
// dispatcher's period id (kind 15) and Firebase Performance's transport log (kinds 5 to 7). The
// app builds DispatchRunnable as kind 16 only: nothing here runs.
package app.dispatch2

import androidx.core.app.SharedElementCallback
import androidx.fragment.app.Fragment
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import events.SourceEventDispatcher
import perf.ApplicationProcessState
import perf.PerfMetric
import transport.TransportManager
import java.util.concurrent.Executor

fun com.google.android.exoplayer2.video.VideoRendererEventListener.onVideoInputFormatChanged(
    format: com.google.android.exoplayer2.Format?, evaluation: com.google.android.exoplayer2.decoder.DecoderReuseEvaluation?,
): Unit = unreachable()

fun com.google.android.exoplayer2.audio.AudioRendererEventListener.onAudioInputFormatChanged(
    format: com.google.android.exoplayer2.Format?, evaluation: com.google.android.exoplayer2.decoder.DecoderReuseEvaluation?,
): Unit = unreachable()

fun com.google.android.gms.common.util.BiConsumer<String?, config.ConfigSnapshot?>.accept(
    first: String?, second: config.ConfigSnapshot?,
): Unit = unreachable()

fun <T, R> Task<T>.continueWith(executor: Executor?, continuation: Continuation<T, R>): Task<R> = unreachable()

fun androidx.media3.exoplayer.drm.DrmSessionEventListener.onDrmSessionManagerError(
    windowIndex: Int, mediaPeriodId: androidx.media3.exoplayer.source.MediaSource.MediaPeriodId?, error: Exception?,
): Unit = unreachable()

fun com.google.android.exoplayer2.drm.DrmSessionEventListener.onDrmSessionManagerError(
    windowIndex: Int, mediaPeriodId: com.google.android.exoplayer2.source.MediaSource.MediaPeriodId?, error: Exception?,
): Unit = unreachable()

fun Fragment.getEnterTransitionCallback(): SharedElementCallback? = unreachable()

val SourceEventDispatcher.mediaPeriodId: Any? get() = unreachable()

fun TransportManager.log(builder: PerfMetric.Builder, state: ApplicationProcessState?): Unit = unreachable()

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("library internal: not reachable from the app")
