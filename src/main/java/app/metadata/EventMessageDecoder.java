/*
 * Decodes an emsg payload into Metadata holding one EventMessage: two null-terminated strings, two
 * longs, then every remaining byte up to the limit as the message data.
 */
package app.metadata;

import androidx.media3.common.util.ParsableByteArray;

import androidx.media3.extractor.metadata.SimpleMetadataDecoder;

import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.emsg.EventMessage;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class EventMessageDecoder extends SimpleMetadataDecoder {
    public static EventMessage readEventMessage(ParsableByteArray bis) {
        String schemeIdUri = bis.readNullTerminatedString();
        // getClass forces a NullPointerException if the string read returned null.
        schemeIdUri.getClass();
        String value = bis.readNullTerminatedString();
        value.getClass();
        // The first long becomes the event duration and the second the id, following
        // EventMessage's constructor order.
        long p = bis.readLong();
        return new EventMessage(schemeIdUri, value, p, bis.readLong(), Arrays.copyOfRange(bis.getData(), bis.getPosition(), bis.limit()));
    }

    @Override
    protected final Metadata decode(androidx.media3.extractor.metadata.MetadataInputBuffer buffer, ByteBuffer outData) {
        // Only bytes up to outData's limit are parsed; the input buffer argument is not read.
        return new Metadata(readEventMessage(new ParsableByteArray(outData.array(), outData.limit())));
    }
}
