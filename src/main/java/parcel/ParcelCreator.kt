/*
 * Rebuilds one of many Parcelable types from a Parcel, picking the type by the kind number fixed
 * at construction, so one creator class can serve as the CREATOR for each type. createFromParcel
 * and newArray switch on the same kind values and must keep mapping each kind to the same type.
 * Most branches pass the parcel to the type's own Parcel constructor. A few read fields inline, so
 * their read order must match the order in which the fields were written.
 */
package parcel

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.os.IResultReceiver
import android.support.v4.os.ResultReceiver

import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.media3.extractor.metadata.dvbsi.AppInfoTable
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
import com.google.android.exoplayer2.metadata.scte35.SpliceNullCommand
import com.google.android.exoplayer2.metadata.scte35.SpliceScheduleCommand
import com.google.android.exoplayer2.metadata.scte35.TimeSignalCommand
import com.google.android.exoplayer2.offline.StreamKey
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.hls.HlsTrackMetadataEntry

/**
 * kind never changes after construction, so each instance always builds and allocates arrays for
 * exactly one type.
 */
class ParcelCreator(val kind: Int): Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any {
        return when (kind) {
            0 -> {
                val receiver = ResultReceiver()
                // Uses the local receiver when the binder lives in this process, else wraps it in a proxy
                receiver.b = parcel.readStrongBinder()?.let { binder ->
                    binder.queryLocalInterface(IResultReceiver.DESCRIPTOR)?.let {
                        // queryLocalInterface can return an object that is not an IResultReceiver;
                        // that case falls through to the proxy, the same as a remote binder.
                        if (it is IResultReceiver) {
                            it
                        } else null
                    } ?: ResultReceiverProxy().apply { remote = binder }
                }

                // When the parcel held a null binder, the let chain yields null and b is set to
                // null.
                receiver
            }
            1 -> IcyHeaders(parcel)
            2 -> IcyInfo(parcel)
            3 -> ApicFrame(parcel)
            4 -> BinaryFrame(parcel)
            5 -> ChapterFrame(parcel)
            6 -> ChapterTocFrame(parcel)
            7 -> CommentFrame(parcel)
            8 -> GeobFrame(parcel)
            9 -> InternalFrame(parcel)
            10 -> MlltFrame(parcel)
            11 -> PrivFrame(parcel)
            12 -> TextInformationFrame(parcel)
            13 -> UrlLinkFrame(parcel)
            14 -> MdtaMetadataEntry(parcel)
            15 -> MotionPhotoMetadata(parcel)
            16 -> SmtaMetadataEntry(parcel)
            // Arguments are evaluated left to right, so the result code is read first and then a
            // presence flag. A flag of 0 means no Intent follows; any other value reads one with
            // Intent.CREATOR. For example, the ints 3 then 0 give result code 3 with a null
            // Intent.
            17 -> ActivityResult(parcel.readInt(), if (parcel.readInt() == 0) null
            else Intent.CREATOR.createFromParcel(parcel))
            // The IntentSender must be present, since a null throws at the !! operator. The Intent
            // may be null, and the two trailing ints are read in argument order.
            18 -> IntentSenderRequest(parcel.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!, parcel.readParcelable(Intent::class.java.classLoader), parcel.readInt(), parcel.readInt())
            19 -> PrivateCommand(parcel)
            20 -> SpliceInsertCommand(parcel)
            // Nothing is read from the parcel for this kind.
            21 -> SpliceNullCommand()
            22 -> SpliceScheduleCommand(parcel)
            // The two longs are read in argument order.
            23 -> TimeSignalCommand(parcel.readLong(), parcel.readLong())
            24 -> StreamKey(parcel)
            25 -> TrackGroup(parcel)
            26 -> TrackGroupArray(parcel)
            27 -> {
                // The string is read before the int, although the constructor takes the int first;
                // swapping these steps would misread the parcel. A null string throws at the !!
                // operator.
                val id = parcel.readString()!!
                AppInfoTable(parcel.readInt(), id)
            }
            // Every kind not listed, including negative values, reaches the else branch and is
            // read as HlsTrackMetadataEntry.
            28 -> ParcelImpl(parcel)
            else -> HlsTrackMetadataEntry(parcel)
        }
    }

    /**
     * Allocates a null-filled array of the same type that createFromParcel builds for this kind; a
     * negative size throws from the allocation.
     */
    override fun newArray(size: Int): Array<out Any?> {
        return when (kind) {
            0 -> arrayOfNulls<ResultReceiver>(size)
            1 -> arrayOfNulls<IcyHeaders>(size)
            2 -> arrayOfNulls<IcyInfo>(size)
            3 -> arrayOfNulls<ApicFrame>(size)
            4 -> arrayOfNulls<BinaryFrame>(size)
            5 -> arrayOfNulls<ChapterFrame>(size)
            6 -> arrayOfNulls<ChapterTocFrame>(size)
            7 -> arrayOfNulls<CommentFrame>(size)
            8 -> arrayOfNulls<GeobFrame>(size)
            9 -> arrayOfNulls<InternalFrame>(size)
            10 -> arrayOfNulls<MlltFrame>(size)
            11 -> arrayOfNulls<PrivFrame>(size)
            12 -> arrayOfNulls<TextInformationFrame>(size)
            13 -> arrayOfNulls<UrlLinkFrame>(size)
            14 -> arrayOfNulls<MdtaMetadataEntry>(size)
            15 -> arrayOfNulls<MotionPhotoMetadata>(size)
            16 -> arrayOfNulls<SmtaMetadataEntry>(size)
            17 -> arrayOfNulls<ActivityResult>(size)
            18 -> arrayOfNulls<IntentSenderRequest>(size)
            19 -> arrayOfNulls<PrivateCommand>(size)
            20 -> arrayOfNulls<SpliceInsertCommand>(size)
            21 -> arrayOfNulls<SpliceNullCommand>(size)
            22 -> arrayOfNulls<SpliceScheduleCommand>(size)
            23 -> arrayOfNulls<TimeSignalCommand>(size)
            24 -> arrayOfNulls<StreamKey>(size)
            25 -> arrayOfNulls<TrackGroup>(size)
            26 -> arrayOfNulls<TrackGroupArray>(size)
            27 -> arrayOfNulls<AppInfoTable>(size)
            28 -> arrayOfNulls<ParcelImpl>(size)
            else -> arrayOfNulls<HlsTrackMetadataEntry>(size)
        }
    }
}
