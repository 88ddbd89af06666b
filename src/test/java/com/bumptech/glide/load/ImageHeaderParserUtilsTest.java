/*
 * Checks ImageHeaderParserUtils on stream, buffer and file-descriptor inputs, covering parser
 * order, the rewind of shared streams between parsers, and empty or null inputs.
 */
package com.bumptech.glide.load;

import static com.bumptech.glide.load.ImageHeaderParser.ImageType.JPEG;
import static com.bumptech.glide.load.ImageHeaderParser.ImageType.PNG;
import static com.bumptech.glide.load.ImageHeaderParser.ImageType.UNKNOWN;
import static org.junit.Assert.assertEquals;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageHeaderParserUtilsTest {
    /** The head of a JPEG whose Exif orientation is 6. */
    private static final byte[] IMAGE = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE1, 0, 34,
            'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 42, 0, 0, 0, 8,
            0, 1, 1, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0, (byte) 0xFF, (byte) 0xD9};
    /**
     * Pool for the buffers RecyclableBufferedInputStream borrows when the utils wrap a stream.
     */
    private final ArrayPool pool = new LruArrayPool();
    /**
     * A single real parser; the tests expect JPEG and orientation 6 from it on IMAGE.
     */
    private final List<ImageHeaderParser> glide = List.of(new DefaultImageHeaderParser());

    /**
     * Each call writes IMAGE to a new temp file and opens a read-only descriptor on it, so every
     * test call gets its own rewinder starting at byte 0.
     */
    private static ParcelFileDescriptorRewinder file() throws IOException {
        File file = File.createTempFile("image", ".jpg");
        file.deleteOnExit();
        Files.write(file.toPath(), IMAGE);
        return new ParcelFileDescriptorRewinder(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
    }

    /** A PushbackInputStream cannot mark. */
    private static InputStream unmarkable() {
        // Passing this forces the utils down the path that wraps the stream in
        // RecyclableBufferedInputStream before marking it.
        return new PushbackInputStream(new ByteArrayInputStream(IMAGE));
    }

    /** Gives a fixed answer; from a stream it reads a few bytes first. */
    private static ImageHeaderParser answering(final ImageHeaderParser.ImageType type, final int orientation) {
        return new ImageHeaderParser() {
            @Override
            public ImageType getType(InputStream is) throws IOException {
                // Reading 4 bytes moves a shared stream forward, so a later parser would start 4
                // bytes into IMAGE unless the utils reset it.
                is.read(new byte[4]);
                return type;
            }

            @Override
            public ImageType getType(ByteBuffer buffer) {
                return type;
            }

            @Override
            public int getOrientation(InputStream is, ArrayPool arrayPool) throws IOException {
                is.read(new byte[4]);
                return orientation;
            }

            @Override
            public int getOrientation(ByteBuffer buffer, ArrayPool arrayPool) {
                return orientation;
            }
        };
    }

    /**
     * The file case goes through the rewinder overloads, which open a fresh stream per parser.
     */
    @Test
    public void readsTypeAndOrientationFromStreamBufferAndFile() throws IOException {
        assertEquals(JPEG, ImageHeaderParserUtils.getType(glide, new ByteArrayInputStream(IMAGE), pool));
        assertEquals(6, ImageHeaderParserUtils.getOrientation(glide, new ByteArrayInputStream(IMAGE), pool));
        assertEquals(JPEG, ImageHeaderParserUtils.getType(glide, ByteBuffer.wrap(IMAGE)));
        assertEquals(6, ImageHeaderParserUtils.getOrientation(glide, ByteBuffer.wrap(IMAGE), pool));
        assertEquals(JPEG, ImageHeaderParserUtils.getType(glide, file(), pool));
        assertEquals(6, ImageHeaderParserUtils.getOrientation(glide, file(), pool));
    }

    @Test
    public void firstDefiniteAnswerWinsAndEachParserReadsFromTheStart() throws IOException {
        // The answering parser first in the list returns no answer but consumes bytes; the real
        // parser must still see the stream from its start, and its JPEG and 6 win over the later
        // PNG and 3.
        List<ImageHeaderParser> parsers = List.of(answering(UNKNOWN, -1), new DefaultImageHeaderParser(), answering(PNG, 3));
        assertEquals(JPEG, ImageHeaderParserUtils.getType(parsers, unmarkable(), pool));
        assertEquals(6, ImageHeaderParserUtils.getOrientation(parsers, unmarkable(), pool));
        assertEquals(JPEG, ImageHeaderParserUtils.getType(parsers, ByteBuffer.wrap(IMAGE)));
        assertEquals(6, ImageHeaderParserUtils.getOrientation(parsers, ByteBuffer.wrap(IMAGE), pool));
    }

    @Test
    public void noAnswerGivesUnknown() throws IOException {
        List<ImageHeaderParser> none = List.of(answering(UNKNOWN, -1));
        assertEquals(UNKNOWN, ImageHeaderParserUtils.getType(none, new ByteArrayInputStream(IMAGE), pool));
        assertEquals(-1, ImageHeaderParserUtils.getOrientation(none, ByteBuffer.wrap(IMAGE), pool));
        // An empty parser list never calls a parser, so the loop falls through to UNKNOWN and -1.
        assertEquals(UNKNOWN, ImageHeaderParserUtils.getType(List.of(), ByteBuffer.wrap(IMAGE)));
        assertEquals(-1, ImageHeaderParserUtils.getOrientation(List.of(), new ByteArrayInputStream(IMAGE), pool));
        assertEquals(-1, ImageHeaderParserUtils.getOrientation(glide, (InputStream) null, pool));
        assertEquals(UNKNOWN, ImageHeaderParserUtils.getType(glide, (InputStream) null, pool));
        assertEquals(-1, ImageHeaderParserUtils.getOrientation(glide, (ByteBuffer) null, pool));
        // With two arguments null picks the ByteBuffer overload of getType, the only two-parameter
        // one, and gives UNKNOWN.
        assertEquals(UNKNOWN, ImageHeaderParserUtils.getType(glide, null));
    }
}
