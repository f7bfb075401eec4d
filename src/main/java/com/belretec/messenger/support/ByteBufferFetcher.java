/*
 * Turns a ByteBuffer into an image fetch result. The nested Factory casts its input to ByteBuffer
 * and pairs it with the options. fetch copies the bytes into a Buffer2 source, wraps it with a
 * context reference taken from the options, and marks the result as coming from memory.
 */
package com.belretec.messenger.support;

import coil.fetch.FetchResult;
import coil.fetch.Fetcher;
import com.bumptech.glide.load.engine.DecodeJob;

import android.content.Context;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.jetbrains.annotations.NotNull;

public final class ByteBufferFetcher implements Fetcher {
    public final ByteBuffer buffer;
    public final ImageOptions2 config;

    public static final class Factory implements FetcherFactory {
        @Override // com.belretec.messenger.support.FetcherFactory
        public final Fetcher create(Object data, ImageOptions2 imageOptions) {
            // Throws ClassCastException when data is not a ByteBuffer.
            ByteBuffer byteBuffer = (ByteBuffer) data;
            return new ByteBufferFetcher(byteBuffer, imageOptions);
        }
    }

    public ByteBufferFetcher(@NotNull ByteBuffer buffer, @NotNull ImageOptions2 config) {
        this.buffer = buffer;
        this.config = config;
    }

    @Override // com.belretec.messenger.support.Fetcher
    public final Object fetch(Continuation continuation) {
        ByteBuffer byteBuffer = this.buffer;
        Buffer2 source;
        // The finally block rewinds the buffer to position 0 even if copying fails, so the buffer
        // can be read again.
        try {
            source = new Buffer2();
            source.write(byteBuffer);
        } finally {
            ((Buffer) byteBuffer).position(0);
        }
        Context context = this.config.context;
        return new FetchResult(new DecodeJob(source, new ContextRef(context, 3), null), null, CacheSource.MEMORY);
    }
}
