// Compile-time stand-ins for the package-private and private Parcel constructors of ExoPlayer's
// metadata classes, AndroidX's ResultReceiver, IntentSenderRequest, ParcelImpl and
// HlsTrackMetadataEntry, under the names that parcel/ParcelCreator.kt's kinds 0 to 28 and its
// default kind call. ParcelCreator copies those libraries' own CREATORs; the app never constructs
// it: nothing here runs.
package parcel

import android.content.Intent
import android.content.IntentSender
import android.os.IBinder
import android.os.Parcel
import android.support.v4.os.IResultReceiver
import android.support.v4.os.ResultReceiver
import androidx.activity.result.IntentSenderRequest
import androidx.versionedparcelable.ParcelImpl
import com.google.android.exoplayer2.metadata.icy.IcyHeaders
import com.google.android.exoplayer2.metadata.icy.IcyInfo
import com.google.android.exoplayer2.metadata.id3.ApicFrame
import com.google.android.exoplayer2.metadata.id3.BinaryFrame
import com.google.android.exoplayer2.metadata.id3.ChapterFrame
import com.google.android.exoplayer2.metadata.id3.ChapterTocFrame
import com.google.android.exoplayer2.metadata.id3.CommentFrame
import com.google.android.exoplayer2.metadata.id3.GeobFrame
import com.google.android.exoplayer2.metadata.id3.InternalFrame
import com.google.android.exoplayer2.metadata.id3.MlltFrame
import com.google.android.exoplayer2.metadata.id3.PrivFrame
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.google.android.exoplayer2.metadata.id3.UrlLinkFrame
import com.google.android.exoplayer2.metadata.mp4.MdtaMetadataEntry
import com.google.android.exoplayer2.metadata.mp4.MotionPhotoMetadata
import com.google.android.exoplayer2.metadata.mp4.SmtaMetadataEntry
import com.google.android.exoplayer2.metadata.scte35.PrivateCommand
import com.google.android.exoplayer2.metadata.scte35.SpliceInsertCommand
import com.google.android.exoplayer2.metadata.scte35.SpliceScheduleCommand
import com.google.android.exoplayer2.metadata.scte35.TimeSignalCommand
import com.google.android.exoplayer2.offline.StreamKey
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.hls.HlsTrackMetadataEntry

/** Stand-in for the private proxy around a remote receiver binder. */
class ResultReceiverProxy : IResultReceiver {
    var remote: IBinder? = null
    override fun send(resultCode: Int, resultData: android.os.Bundle?): Unit = unreachable()
    override fun asBinder(): IBinder = unreachable()
}

/** Stand-in for ResultReceiver's package-private receiver field. */
var ResultReceiver.b: IResultReceiver?
    get() = unreachable()
    set(value) = unreachable()

fun ResultReceiver(): ResultReceiver = unreachable()
fun IcyHeaders(parcel: Parcel): IcyHeaders = unreachable()
fun IcyInfo(parcel: Parcel): IcyInfo = unreachable()
fun ApicFrame(parcel: Parcel): ApicFrame = unreachable()
fun BinaryFrame(parcel: Parcel): BinaryFrame = unreachable()
fun ChapterFrame(parcel: Parcel): ChapterFrame = unreachable()
fun ChapterTocFrame(parcel: Parcel): ChapterTocFrame = unreachable()
fun CommentFrame(parcel: Parcel): CommentFrame = unreachable()
fun GeobFrame(parcel: Parcel): GeobFrame = unreachable()
fun InternalFrame(parcel: Parcel): InternalFrame = unreachable()
fun MlltFrame(parcel: Parcel): MlltFrame = unreachable()
fun PrivFrame(parcel: Parcel): PrivFrame = unreachable()
fun TextInformationFrame(parcel: Parcel): TextInformationFrame = unreachable()
fun UrlLinkFrame(parcel: Parcel): UrlLinkFrame = unreachable()
fun MdtaMetadataEntry(parcel: Parcel): MdtaMetadataEntry = unreachable()
fun MotionPhotoMetadata(parcel: Parcel): MotionPhotoMetadata = unreachable()
fun SmtaMetadataEntry(parcel: Parcel): SmtaMetadataEntry = unreachable()
fun IntentSenderRequest(intentSender: IntentSender, fillInIntent: Intent?, flagsMask: Int, flagsValues: Int): IntentSenderRequest = unreachable()
fun PrivateCommand(parcel: Parcel): PrivateCommand = unreachable()
fun SpliceInsertCommand(parcel: Parcel): SpliceInsertCommand = unreachable()
fun SpliceScheduleCommand(parcel: Parcel): SpliceScheduleCommand = unreachable()
fun TimeSignalCommand(ptsTime: Long, playbackPositionUs: Long): TimeSignalCommand = unreachable()
fun StreamKey(parcel: Parcel): StreamKey = unreachable()
fun TrackGroup(parcel: Parcel): TrackGroup = unreachable()
fun TrackGroupArray(parcel: Parcel): TrackGroupArray = unreachable()
fun ParcelImpl(parcel: Parcel): ParcelImpl = unreachable()
fun HlsTrackMetadataEntry(parcel: Parcel): HlsTrackMetadataEntry = unreachable()

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("AndroidX/ExoPlayer internal: not reachable from the app")
