/*
 * Finds an image's orientation or type by trying a list of header parsers in turn over one of
 * three sources: an InputStream, a ByteBuffer or a ParcelFileDescriptorRewinder. Each public
 * method wraps its source in a small reader callback that runs one parser against it and restores
 * the source for the next parser. A shared internal loop calls that callback for each parser and
 * returns the first answer that is not the "unknown" value. Stream sources are marked once and
 * reset after every parser, while descriptor sources open a fresh buffered stream per parser.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Holds only static helpers.
 */
public abstract class ImageHeaderParserUtils {
    /**
     * Runs one parser against a source captured by the implementing callback, so the three source
     * kinds can share one search loop in getOrientationInternal.
     */
    private interface OrientationReader {
        int getOrientation(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    /**
     * Type counterpart of OrientationReader, driven by getTypeInternal.
     */
    private interface TypeReader {
        ImageHeaderParser.ImageType getType(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    public static int getOrientation(List<ImageHeaderParser> parsers, InputStream inputStream, final ArrayPool arrayPool) throws IOException {
        // A null stream gives -1, the same value the search uses when no parser found an
        // orientation.
        if (inputStream == null) {
            return -1;
        }
        // Parsers run one after another on the same stream, so it must support mark/reset. A
        // stream that doesn't is wrapped in a RecyclableBufferedInputStream backed by arrayPool.
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        final InputStream is = inputStream;
        // 5242880 bytes is 5 × 1024 × 1024, the read limit for this mark. If a parser reads past
        // it, reset() may throw IOException under the InputStream contract.
        is.mark(5242880);
        return getOrientationInternal(parsers, new OrientationReader() {
            @Override
            public int getOrientation(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getOrientation(is, arrayPool);
                } finally {
                    // Reset runs in finally, so the next parser starts at the marked position even
                    // when this one throws.
                    is.reset();
                }
            }
        });
    }

    public static int getOrientation(List<ImageHeaderParser> parsers, final ByteBuffer byteBuffer, final ArrayPool arrayPool) throws IOException {
        if (byteBuffer == null) {
            return -1;
        }
        return getOrientationInternal(parsers, new OrientationReader() {
            @Override
            public int getOrientation(ImageHeaderParser parser) throws IOException {
                // The same buffer object goes to every parser, and no rewind is done here.
                return parser.getOrientation(byteBuffer, arrayPool);
            }
        });
    }

    /**
     * Each parser gets a new stream over the descriptor; rewinder.rewindAndGet() is called again in
     * finally, after the stream is closed.
     */
    public static int getOrientation(List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder rewinder, final ArrayPool arrayPool) throws IOException {
        return getOrientationInternal(parsers, new OrientationReader() {
            @Override
            public int getOrientation(ImageHeaderParser parser) throws IOException {
                // is starts as null so finally can tell whether opening the stream failed before
                // there was anything to close.
                InputStream is = null;
                try {
                    is = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), arrayPool);
                    return parser.getOrientation(is, arrayPool);
                } finally {
                    if (is != null) {
                        try {
                            // A failure to close is swallowed, so it can't replace the parser's
                            // result or exception.
                            is.close();
                        } catch (IOException e) {
                        }
                    }
                    rewinder.rewindAndGet();
                }
            }
        });
    }

    private static int getOrientationInternal(List<ImageHeaderParser> parsers, OrientationReader callback) throws IOException {
        // The loop stops at the first result other than -1. Example: with parsers A, B and C,
        // where A returns -1 and B returns 6, the result is 6 and C is never called. An empty
        // list, or every parser returning -1, gives -1.
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            int result = callback.getOrientation(parsers.get(i));
            if (result != -1) {
                return result;
            }
        }
        return -1;
    }

    /**
     * Same mark/reset scheme as getOrientation(List, InputStream, ArrayPool); a null stream gives
     * UNKNOWN.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, InputStream inputStream, final ArrayPool arrayPool) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        final InputStream is = inputStream;
        is.mark(5242880);
        return getTypeInternal(parsers, new TypeReader() {
            @Override
            public ImageHeaderParser.ImageType getType(ImageHeaderParser parser) throws IOException {
                try {
                    // Type detection takes no ArrayPool, so only the stream goes to the parser;
                    // the pool is used only for the wrapping buffer above.
                    return parser.getType(is);
                } finally {
                    is.reset();
                }
            }
        });
    }

    /**
     * A null buffer gives UNKNOWN without consulting any parser.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, final ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        return getTypeInternal(parsers, new TypeReader() {
            @Override
            public ImageHeaderParser.ImageType getType(ImageHeaderParser parser) throws IOException {
                return parser.getType(byteBuffer);
            }
        });
    }

    /**
     * Uses the same per-parser open, close and rewind steps as the descriptor getOrientation
     * overload, but returns the parser's ImageType.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder rewinder, final ArrayPool arrayPool) throws IOException {
        return getTypeInternal(parsers, new TypeReader() {
            @Override
            public ImageHeaderParser.ImageType getType(ImageHeaderParser parser) throws IOException {
                InputStream is = null;
                try {
                    is = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), arrayPool);
                    return parser.getType(is);
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                        }
                    }
                    rewinder.rewindAndGet();
                }
            }
        });
    }

    private static ImageHeaderParser.ImageType getTypeInternal(List<ImageHeaderParser> parsers, TypeReader callback) throws IOException {
        // Uses the same first-hit search as getOrientationInternal, with UNKNOWN as the miss
        // value. Example: if the first parser returns UNKNOWN and the second returns any other
        // type, that second type is returned.
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser.ImageType type = callback.getType(parsers.get(i));
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
