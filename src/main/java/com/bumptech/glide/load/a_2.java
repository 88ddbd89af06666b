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
 * Static helpers that ask each parser in list order and return the first definite answer; a parser
 * that throws stops the search and the exception propagates.
 */
public abstract class a_2 {
    private interface g_2 {
        int a(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    private interface h_2 {
        ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    /**
     * Null stream gives -1 without asking any parser. The same stream is shared by all parsers, so
     * it is marked once and reset after each one.
     */
    public static int b(List list, InputStream inputStream, final ArrayPool arrayPool) throws IOException {
        if (inputStream == null) {
            return -1;
        }
        // mark/reset is required below, so streams that cannot mark are wrapped before use.
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        final InputStream is = inputStream;
        // Read limit is 5 * 1024 * 1024 = 5242880 bytes; a parser reading past it may make reset()
        // fail.
        is.mark(5242880);
        return d(list, new g_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getOrientation(is, arrayPool);
                } finally {
                    // Reset in finally so the next parser starts at the marked position even if
                    // this one threw.
                    is.reset();
                }
            }
        });
    }

    /**
     * The buffer is handed to every parser as is; nothing here restores its position between
     * parsers.
     */
    public static int c(List parsers, final ByteBuffer byteBuffer, final ArrayPool arrayPool) throws IOException {
        if (byteBuffer == null) {
            return -1;
        }
        return d(parsers, new g_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                return parser.getOrientation(byteBuffer, arrayPool);
            }
        });
    }

    /**
     * Each parser gets a new stream over the descriptor; rewinder.rewindAndGet() is called again in
     * finally, after the stream is closed.
     */
    public static int a(List parsers, final ParcelFileDescriptorRewinder rewinder, final ArrayPool arrayPool) throws IOException {
        return d(parsers, new g_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                InputStream is = null;
                try {
                    is = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), arrayPool);
                    int result = parser.getOrientation(is, arrayPool);
                    return result;
                } finally {
                    if (is != null) {
                        try {
                            // Close errors are ignored so they cannot replace the parser's result
                            // or exception.
                            is.close();
                        } catch (IOException e) {
                        }
                    }
                    rewinder.rewindAndGet();
                }
            }
        });
    }

    /**
     * -1 means no answer: the first other value wins, and an empty list or all -1 gives -1.
     */
    private static int d(List parsers, g_2 callback) throws IOException {
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            int result = callback.a((ImageHeaderParser) parsers.get(i));
            if (result != -1) {
                return result;
            }
        }
        return -1;
    }

    /**
     * Same mark/reset scheme as b(); a null stream gives UNKNOWN.
     */
    public static ImageHeaderParser.ImageType f(List parsers, InputStream inputStream, final ArrayPool arrayPool) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        final InputStream is = inputStream;
        is.mark(5242880);
        return h(parsers, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getType(is);
                } finally {
                    is.reset();
                }
            }
        });
    }

    public static ImageHeaderParser.ImageType g(List parsers, final ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        return h(parsers, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                return parser.getType(byteBuffer);
            }
        });
    }

    public static ImageHeaderParser.ImageType e(List parsers, final ParcelFileDescriptorRewinder rewinder, final ArrayPool arrayPool) throws IOException {
        return h(parsers, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                InputStream is = null;
                try {
                    is = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), arrayPool);
                    ImageHeaderParser.ImageType type = parser.getType(is);
                    return type;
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

    /**
     * UNKNOWN means no answer: the first other type wins, and an empty list gives UNKNOWN.
     */
    private static ImageHeaderParser.ImageType h(List parsers, h_2 callback) throws IOException {
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser.ImageType type = callback.a((ImageHeaderParser) parsers.get(i));
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
