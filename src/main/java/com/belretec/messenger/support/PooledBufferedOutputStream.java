/*
 * Buffers writes to a wrapped stream in a byte array borrowed from a Glide array pool. Data moves
 * on only when the buffer fills, on flush, or on close. Writes fill the buffer from count onward,
 * and a full buffer is written out with count reset to zero. close flushes, closes the wrapped
 * stream even if flushing throws, then returns the array to the pool.
 */
package com.belretec.messenger.support;

import androidx.annotation.NonNull;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;

import java.io.IOException;
import java.io.OutputStream;

public final class PooledBufferedOutputStream extends OutputStream {

    public byte[] buffer;
    public int count;
    public final OutputStream out;
    public final ArrayPool bufferPool;

    public PooledBufferedOutputStream(@NonNull OutputStream stream, @NonNull ArrayPool bufferPool2) {
        this.out = stream;
        this.bufferPool = bufferPool2;
        // The pool must be an LruArrayPool or this cast throws. All later fill checks use
        // buffer.length, not the 65536 requested here.
        this.buffer = (byte[])((LruArrayPool)bufferPool2).get(65536, byte[].class);
    }

    @Override // java.io.OutputStream
    public final void close() throws IOException {
        OutputStream outputStream = this.out;
        try {
            flush();
        } finally {
            outputStream.close();
        }
        // Reached only if flush and close did not throw. Nulling the field keeps the same array
        // from being put back twice.
        byte[] buf = this.buffer;
        if (buf != null) {
            ((LruArrayPool) this.bufferPool).put(buf);
            this.buffer = null;
        }
    }

    @Override // java.io.OutputStream
    public final void flush() throws IOException {
        int pending = this.count;
        OutputStream outputStream = this.out;
        // Only pending bytes are written, then count drops to 0; the wrapped stream is flushed
        // even when nothing was pending.
        if (pending > 0) {
            outputStream.write(this.buffer, 0, pending);
            this.count = 0;
        }
        outputStream.flush();
    }

    @Override // java.io.OutputStream
    public final void write(int b) throws IOException {
        byte[] buf = this.buffer;
        int pos = this.count;
        int newCount = pos + 1;
        this.count = newCount;
        buf[pos] = (byte) b;
        // Example: with a 65536-byte buffer, the 65536th byte makes newCount equal the length, so
        // the whole buffer goes out and count restarts at 0.
        if (newCount == buf.length && newCount > 0) {
            this.out.write(buf, 0, newCount);
            this.count = 0;
        }
    }

    @Override // java.io.OutputStream
    public final void write(byte[] b) throws IOException {
        write(b, 0, b.length);
    }

    @Override // java.io.OutputStream
    public final void write(byte[] b, int off, int len) throws IOException {
        int written = 0;
        do {
            int remaining = len - written;
            int offset = off + written;
            int current = this.count;
            OutputStream outputStream = this.out;
            // A chunk at least as large as the buffer, arriving while nothing is pending, skips
            // the copy and goes straight to the wrapped stream.
            if (current == 0 && remaining >= this.buffer.length) {
                outputStream.write(b, offset, remaining);
                return;
            }
            // Otherwise as much as fits is copied. Example: with a 65536-byte buffer, count 65000
            // and 1000 bytes remaining, 536 are copied and the full buffer is sent. The next pass
            // copies the last 464.
            int min = Math.min(remaining, this.buffer.length - current);
            System.arraycopy(b, offset, this.buffer, this.count, min);
            int newCount = this.count + min;
            this.count = newCount;
            written += min;
            byte[] buf = this.buffer;
            if (newCount == buf.length && newCount > 0) {
                outputStream.write(buf, 0, newCount);
                this.count = 0;
            }
        } while (written < len);
    }
}
