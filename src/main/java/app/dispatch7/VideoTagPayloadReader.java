/*
 * Reads video payloads of a tagged stream. A one-byte header gives the frame type and codec, then
 * each packet carries either a decoder configuration, turned once into an output format, or a run
 * of length-prefixed units rewritten with start codes as one sample. Z reads the frame type that Y
 * last stored, and two flags make the configuration apply once and drop frames until the first
 * keyframe.
 */
package app.dispatch7;

import A0.BitStream;
import A0.MimeTypeHelper;
import A0.j_2;

import androidx.media3.common.util.ParsableByteArray;

import E0.d_2;

import androidx.media3.common.ParserException;
import A0.TagPayloadReader;

import f1.PodcastRepositoryHolder;
import f1.b_2;

import messages.LogBuilderHelper;

public final class VideoTagPayloadReader extends j_2 {

    /**
     * Upper four bits of the last header byte; Z treats the value 1 as a keyframe.
     */
    public int frameType;

    public boolean hasSequenceHeader;

    public boolean hasWrittenSample;

    /**
     * Width in bytes of each unit's length prefix, taken from the configuration; the sample loop
     * relies on it being set before any type-1 packet is accepted.
     */
    public int nalLengthSize;

    public final ParsableByteArray nalLengthBuffer = new ParsableByteArray(4);

    public final ParsableByteArray startCode = new ParsableByteArray(d_2.a);

    public VideoTagPayloadReader(PodcastRepositoryHolder podcastRepositoryHolder) {
        super(podcastRepositoryHolder, 15);
    }

    @Override
    public final boolean Y(ParsableByteArray data) throws TagPayloadReader.UnsupportedFormatException {
        int header = data.readUnsignedByte();
        int frameType = (header >> 4) & 15;
        int videoCodec = header & 15;
        if (videoCodec != 7) {
            throw new TagPayloadReader.UnsupportedFormatException(LogBuilderHelper.formatMessage(videoCodec, "Video format not supported: "));
        }
        this.frameType = frameType;
        return frameType != 5;
    }

    @Override
    public final boolean Z(long timeUs, ParsableByteArray data) throws ParserException {
        int packetType = data.readUnsignedByte();
        byte[] bytes = data.getData();
        // 24-bit signed composition time offset in milliseconds
        int highPosition = data.getPosition();
        data.setPosition(highPosition + 1);
        int highByte = bytes[highPosition];
        int highBits = (highByte & 255) << 24;
        int middlePosition = data.getPosition();
        data.setPosition(middlePosition + 1);
        byte middleByte = bytes[middlePosition];
        int lowPosition = data.getPosition();
        data.setPosition(lowPosition + 1);
        // The high byte is shifted to the top and then back down by 8 with sign, so the 24-bit
        // value keeps its sign. For example, bytes 00 01 00 give 256 ms, adding 256000 us to
        // timeUs, and bytes FF FF FF give -1, subtracting 1000 us.
        long sampleTimeUs = (((middleByte & 255) << 8) | (highBits >> 8) | (bytes[lowPosition] & 255)) * 1000L + timeUs;
        PodcastRepositoryHolder podcastRepositoryHolder = (PodcastRepositoryHolder) this.c;
        // Only the first type-0 packet is used. Later ones fall through to the final return false
        // without reading the payload.
        if (packetType == 0 && !this.hasSequenceHeader) {
            ParsableByteArray configData = new ParsableByteArray(new byte[data.bytesLeft()]);
            data.readBytes(configData.getData(), 0, data.bytesLeft());
            b_2 avcConfig = b_2.a(configData);
            this.nalLengthSize = avcConfig.b;
            BitStream bitStream = new BitStream();
            bitStream.sampleMimeType = MimeTypeHelper.toMimeType("video/avc");
            bitStream.codecs = avcConfig.k;
            bitStream.width = avcConfig.c;
            bitStream.height = avcConfig.d;
            bitStream.pixelWidthHeightRatio = avcConfig.j;
            bitStream.initializationData = avcConfig.a;
            podcastRepositoryHolder.format(bitStream.build());
            this.hasSequenceHeader = true;
            return false;
        }
        if (packetType == 1 && this.hasSequenceHeader) {
            boolean isKeyframe = this.frameType == 1;
            // Until a sample has been written, non-keyframes are dropped so that output starts on
            // a keyframe.
            if (!this.hasWrittenSample && !isKeyframe) {
                return false;
            }
            ParsableByteArray lengthBuffer = this.nalLengthBuffer;
            byte[] lengthBytes = lengthBuffer.getData();
            lengthBytes[0] = 0;
            lengthBytes[1] = 0;
            lengthBytes[2] = 0;
            // The top three bytes are zeroed and the prefix is read into the low end, so the four
            // bytes read as a big-endian int. For example, size 2 with bytes 01 F4 gives 00 00 01
            // F4, a length of 500; with size 4 all four bytes are overwritten.
            int lengthOffset = 4 - this.nalLengthSize;
            int sampleSize = 0;
            // each NAL unit is written with a start code instead of its length prefix
            while (data.bytesLeft() > 0) {
                data.readBytes(lengthBuffer.getData(), lengthOffset, this.nalLengthSize);
                lengthBuffer.setPosition(0);
                int nalUnitLength = lengthBuffer.readUnsignedIntToInt();
                ParsableByteArray startCodeData = this.startCode;
                startCodeData.setPosition(0);
                podcastRepositoryHolder.sampleData(startCodeData, 4, 0);
                // Each unit adds 4 for the start code plus its own length, so units of 500 and 20
                // give a sample size of 528.
                int sizeWithStartCode = sampleSize + 4;
                podcastRepositoryHolder.sampleData(data, nalUnitLength, 0);
                sampleSize = sizeWithStartCode + nalUnitLength;
            }
            podcastRepositoryHolder.sampleMetadata(sampleTimeUs, isKeyframe ? 1 : 0, sampleSize, 0, null);
            this.hasWrittenSample = true;
            return true;
        }
        return false;
    }
}
