/*
 * One Parcelable.Creator serving many media3 metadata types plus Firebase RemoteMessage, chosen by
 * the kind given to the constructor. createFromParcel and newArray switch on the same values, so
 * kinds 0 to 23 map to the same media3 class in both methods and any other value maps to
 * RemoteMessage. Most kinds delegate to the type's own CREATOR; kind 14 rebuilds a
 * TextInformationFrame by hand, kind 20 returns a new SpliceNullCommand without reading, and the
 * default case parses a SafeParcel-format message.
 */
package app.metadata;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.media3.extractor.metadata.emsg.EventMessage;
import androidx.media3.extractor.metadata.flac.PictureFrame;
import androidx.media3.extractor.metadata.flac.VorbisComment;
import androidx.media3.extractor.metadata.icy.IcyHeaders;
import androidx.media3.extractor.metadata.icy.IcyInfo;
import androidx.media3.extractor.metadata.id3.ApicFrame;
import androidx.media3.extractor.metadata.id3.BinaryFrame;
import androidx.media3.extractor.metadata.id3.ChapterFrame;
import androidx.media3.extractor.metadata.id3.ChapterTocFrame;
import androidx.media3.extractor.metadata.id3.CommentFrame;
import androidx.media3.extractor.metadata.id3.GeobFrame;
import androidx.media3.extractor.metadata.id3.InternalFrame;
import androidx.media3.extractor.metadata.id3.MlltFrame;
import androidx.media3.extractor.metadata.id3.PrivFrame;
import androidx.media3.extractor.metadata.id3.TextInformationFrame;
import androidx.media3.extractor.metadata.id3.UrlLinkFrame;
import androidx.media3.extractor.metadata.mp4.MotionPhotoMetadata;
import androidx.media3.extractor.metadata.mp4.SmtaMetadataEntry;
import androidx.media3.extractor.metadata.scte35.PrivateCommand;
import androidx.media3.extractor.metadata.scte35.SpliceInsertCommand;
import androidx.media3.extractor.metadata.scte35.SpliceNullCommand;
import androidx.media3.extractor.metadata.scte35.SpliceScheduleCommand;
import androidx.media3.extractor.metadata.scte35.TimeSignalCommand;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.messaging.RemoteMessage;

import com.google.common.collect.ImmutableList;

public final class MetadataCreator implements Parcelable.Creator {
    /**
     * Selects the target type for both methods; an unlisted value does not fail but falls through
     * to RemoteMessage.
     */
    public final int kind;

    public MetadataCreator(int i) {
        this.kind = i;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel in) {
        // Each case must consume the parcel in the layout its type writes, so parsing with the
        // wrong kind misreads the data.
        switch (this.kind) {
            case 0:
                return EventMessage.CREATOR.createFromParcel(in);
            case 1:
                return PictureFrame.CREATOR.createFromParcel(in);
            case 2:
                return VorbisComment.CREATOR.createFromParcel(in);
            case 3:
                return IcyHeaders.CREATOR.createFromParcel(in);
            case 4:
                return IcyInfo.CREATOR.createFromParcel(in);
            case 5:
                return ApicFrame.CREATOR.createFromParcel(in);
            case 6:
                return BinaryFrame.CREATOR.createFromParcel(in);
            case 7:
                return ChapterFrame.CREATOR.createFromParcel(in);
            case 8:
                return ChapterTocFrame.CREATOR.createFromParcel(in);
            case 9:
                return CommentFrame.CREATOR.createFromParcel(in);
            case 10:
                return GeobFrame.CREATOR.createFromParcel(in);
            case 11:
                return InternalFrame.CREATOR.createFromParcel(in);
            case 12:
                return MlltFrame.CREATOR.createFromParcel(in);
            case 13:
                return PrivFrame.CREATOR.createFromParcel(in);
            case 14: {
                // Fields are read in the order id, description, values; id and the value array are
                // null-checked with getClass, description may stay null, and the array is copied
                // into an immutable list before the frame is built.
                String id = in.readString();
                id.getClass();
                String description = in.readString();
                String[] values = in.createStringArray();
                values.getClass();
                ImmutableList<String> valueList = ImmutableList.copyOf(values);
                return new TextInformationFrame(id, description, valueList);
            }
            case 15:
                return UrlLinkFrame.CREATOR.createFromParcel(in);
            case 16:
                return MotionPhotoMetadata.CREATOR.createFromParcel(in);
            case 17:
                return SmtaMetadataEntry.CREATOR.createFromParcel(in);
            case 18:
                return PrivateCommand.CREATOR.createFromParcel(in);
            case 19:
                return SpliceInsertCommand.CREATOR.createFromParcel(in);
            case 20:
                // No fields are read for this kind, so the parcel position does not move.
                return new SpliceNullCommand();
            case 21:
                return SpliceScheduleCommand.CREATOR.createFromParcel(in);
            case 22:
                return TimeSignalCommand.CREATOR.createFromParcel(in);
            case 23:
                // Fully qualified to separate the vorbis-package VorbisComment from the flac one
                // imported for kind 2.
                return androidx.media3.extractor.metadata.vorbis.VorbisComment.CREATOR.createFromParcel(in);
            default:
                // validateObjectHeader reads the SafeParcel object header and returns the position
                // where the object's data ends.
                int end = SafeParcelReader.validateObjectHeader(in);
                Bundle bundle = null;
                // Walks each field header up to end; only field id 2 is kept, as the Bundle, and
                // every other id is skipped, so unknown fields are tolerated. If field 2 never
                // appears, the message is built with a null bundle.
                while (in.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(in);
                    if (SafeParcelReader.getFieldId(header) != 2) {
                        SafeParcelReader.skipUnknownField(in, header);
                    } else {
                        bundle = SafeParcelReader.createBundle(in, header);
                    }
                }
                // ensureAtEnd checks that reading stopped exactly at end, so a field that overran
                // the declared length is rejected.
                SafeParcelReader.ensureAtEnd(in, end);
                return new RemoteMessage(bundle);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Mirrors createFromParcel's kinds so the array's element type matches the objects it
        // creates; i is the requested length.
        switch (this.kind) {
            case 0:
                return new EventMessage[i];
            case 1:
                return new PictureFrame[i];
            case 2:
                return new VorbisComment[i];
            case 3:
                return new IcyHeaders[i];
            case 4:
                return new IcyInfo[i];
            case 5:
                return new ApicFrame[i];
            case 6:
                return new BinaryFrame[i];
            case 7:
                return new ChapterFrame[i];
            case 8:
                return new ChapterTocFrame[i];
            case 9:
                return new CommentFrame[i];
            case 10:
                return new GeobFrame[i];
            case 11:
                return new InternalFrame[i];
            case 12:
                return new MlltFrame[i];
            case 13:
                return new PrivFrame[i];
            case 14:
                return new TextInformationFrame[i];
            case 15:
                return new UrlLinkFrame[i];
            case 16:
                return new MotionPhotoMetadata[i];
            case 17:
                return new SmtaMetadataEntry[i];
            case 18:
                return new PrivateCommand[i];
            case 19:
                return new SpliceInsertCommand[i];
            case 20:
                return new SpliceNullCommand[i];
            case 21:
                return new SpliceScheduleCommand[i];
            case 22:
                return new TimeSignalCommand[i];
            case 23:
                // Again the vorbis-package class, distinct from kind 2's flac VorbisComment.
                return new androidx.media3.extractor.metadata.vorbis.VorbisComment[i];
            default:
                // Any unlisted kind gets a RemoteMessage array, matching the default branch of
                // createFromParcel.
                return new RemoteMessage[i];
        }
    }
}
