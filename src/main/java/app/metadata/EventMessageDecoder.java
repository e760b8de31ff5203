package app.metadata;

import D0.p_2;

import androidx.media3.extractor.metadata.SimpleMetadataDecoder;

import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.emsg.EventMessage;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class EventMessageDecoder extends SimpleMetadataDecoder {
    /**
     * Reads two strings, then two longs, then takes every remaining byte as the message data. A
     * null string throws NullPointerException through getClass.
     */
    public static EventMessage readEventMessage(p_2 bis) {
        String schemeIdUri = bis.q();
        schemeIdUri.getClass();
        String value = bis.q();
        value.getClass();
        long p = bis.p();
        return new EventMessage(schemeIdUri, value, p, bis.p(), Arrays.copyOfRange(bis.a, bis.b, bis.c));
    }

    @Override
    protected final Metadata decode(androidx.media3.extractor.metadata.MetadataInputBuffer buffer, ByteBuffer outData) {
        // Reads the buffer's backing array from index 0 up to limit, so outData must be
        // array-backed.
        return new Metadata(readEventMessage(new p_2(outData.array(), outData.limit())));
    }
}
