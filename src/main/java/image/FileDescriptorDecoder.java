/*
 * Reads header data from a file descriptor by rewinding it and wrapping it in a buffered stream
 * that uses pooled arrays. That stream is handed to a HeaderParser, and the parser's int result is
 * returned. The descriptor is rewound again afterwards whether parsing succeeds or throws.
 */
package image;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;

import pools.BufferPool;

import streams.PooledBufferedInputStream;

public final class FileDescriptorDecoder implements ImageReader {
    public final BufferPool arrayPool;
    public final ParcelFileDescriptorRewinder fileDescriptorProvider;

    public FileDescriptorDecoder(ParcelFileDescriptorRewinder fileDescriptorProvider, BufferPool arrayPool) {
        this.fileDescriptorProvider = fileDescriptorProvider;
        this.arrayPool = arrayPool;
    }

    @Override
    public int read(HeaderParser headerParser) throws IOException {
        BufferPool arrayPool = this.arrayPool;
        ParcelFileDescriptorRewinder rewinder = this.fileDescriptorProvider;
        PooledBufferedInputStream stream = null;
        int parse;
        try {
            // rewindAndGet seeks the descriptor back to offset zero, so parsing starts at the
            // beginning of the file whatever earlier readers consumed.
            stream = new PooledBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), arrayPool);
            parse = headerParser.parse(stream, arrayPool);
        } catch (Throwable th) {
            // The stream is null if building it threw, so release is attempted only once it
            // exists; this hands the pooled buffer back.
            if (stream != null) {
                stream.release();
            }
            // Rewinds again on failure so the next reader does not start mid-file; the original
            // exception is then rethrown.
            rewinder.rewindAndGet();
            throw th;
        }
        stream.release();
        // The same cleanup as on the failure path: the buffer is released first, then the
        // descriptor is rewound.
        rewinder.rewindAndGet();
        return parse;
    }
}
