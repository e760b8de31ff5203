/*
 * Compile-time stand-ins for Media3 internals (private fields, constructors and methods that the
 * served media3 1.4.1 does not expose), under the names that app.bridge.MultiHolder uses in its
 * types 4 (audio processor chain), 5 (passthrough section reader), 11 (extractor adapter) and the
 * DRM manager factory behind getDrmSessionManager. The app never constructs those types (it builds
 * MultiHolder only as types 12, 14 and 27) and never calls getDrmSessionManager, so none of this is
 * reached; every member throws.
 */
package app.bridge

import android.net.Uri
import androidx.media3.common.Format
import androidx.media3.common.audio.AudioProcessor.AudioFormat
import androidx.media3.common.audio.SonicAudioProcessor
import androidx.media3.common.util.TimestampAdjuster
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback
import androidx.media3.exoplayer.source.UnrecognizedInputFormatException
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import androidx.media3.extractor.DefaultExtractorInput
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.ts.TsPayloadReader.TrackIdGenerator
import java.nio.ByteBuffer
import java.nio.ShortBuffer
import java.util.UUID

private fun media3Internal(): Nothing =
    throw UnsupportedOperationException("Media3 internal: not reachable from the app")

/** Format's private constructor from a builder (type 5). */
fun Format(builder: Format.Builder): Format = media3Internal()

/** Format.Builder's private field (type 5). */
var Format.Builder.subsampleOffsetUs: Long
    get() = media3Internal()
    set(value) = media3Internal()

/** SonicAudioProcessor's private fields, reset by type 4. */
var SonicAudioProcessor.speed: Float get() = media3Internal(); set(value) = media3Internal()
var SonicAudioProcessor.pitch: Float get() = media3Internal(); set(value) = media3Internal()
var SonicAudioProcessor.pendingInputAudioFormat: AudioFormat get() = media3Internal(); set(value) = media3Internal()
var SonicAudioProcessor.pendingOutputAudioFormat: AudioFormat get() = media3Internal(); set(value) = media3Internal()
var SonicAudioProcessor.inputAudioFormat: AudioFormat get() = media3Internal(); set(value) = media3Internal()
var SonicAudioProcessor.outputAudioFormat: AudioFormat get() = media3Internal(); set(value) = media3Internal()
var SonicAudioProcessor.buffer: ByteBuffer get() = media3Internal(); set(value) = media3Internal()
var SonicAudioProcessor.shortBuffer: ShortBuffer get() = media3Internal(); set(value) = media3Internal()
var SonicAudioProcessor.outputBuffer: ByteBuffer get() = media3Internal(); set(value) = media3Internal()
var SonicAudioProcessor.pendingOutputSampleRate: Int get() = media3Internal(); set(value) = media3Internal()

/** The extractor lookup with the loosely typed uri and headers that type 11 passes. */
fun ExtractorsFactory.createExtractors(uri: Uri?, headers: Map<*, *>): Array<Extractor> = media3Internal()

/** DefaultExtractorInput's private peek position (type 11). */
var DefaultExtractorInput.peekBufferPosition: Int
    get() = media3Internal()
    set(value) = media3Internal()

/** The ParserException-style constructor (message, cause, malformed, data type) that type 11 calls. */
fun UnrecognizedInputFormatException(
    message: String?,
    cause: Throwable?,
    contentIsMalformed: Boolean,
    dataType: Int,
): UnrecognizedInputFormatException = media3Internal()

/** TimestampAdjuster's private field (type 5). */
val TimestampAdjuster.lastUnadjustedTimestampUs: Long get() = media3Internal()

/** TrackIdGenerator's private check (type 5). */
fun TrackIdGenerator.maybeThrowUninitializedError(): Unit = media3Internal()

/** The concrete HTTP data source factory that the DRM manager factory makes. */
@Suppress("FunctionName")
fun HttpDataSourceFactory(unused: Int): HttpDataSource.Factory = media3Internal()

/** HttpMediaDrmCallback's private request properties. */
val HttpMediaDrmCallback.keyRequestProperties: Map<String, String> get() = media3Internal()

/** DefaultDrmSessionManager's private constructor, without the ExoMediaDrm provider. */
fun DefaultDrmSessionManager(
    uuid: UUID,
    callback: HttpMediaDrmCallback,
    keyRequestParameters: HashMap<String, String>,
    multiSession: Boolean,
    useDrmSessionsForClearContentTrackTypes: IntArray,
    playClearSamplesWithoutKeys: Boolean,
    loadErrorHandlingPolicy: LoadErrorHandlingPolicy,
    sessionKeepaliveMs: Long,
): DefaultDrmSessionManager = media3Internal()

/** DefaultDrmSessionManager's private fields. */
val DefaultDrmSessionManager.sessions: List<*> get() = media3Internal()
var DefaultDrmSessionManager.mode: Int get() = media3Internal(); set(value) = media3Internal()
var DefaultDrmSessionManager.offlineLicenseKeySetId: ByteArray?
    get() = media3Internal()
    set(value) = media3Internal()
