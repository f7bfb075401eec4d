/*
 * Declares a byte sink that can also be used as a WritableByteChannel. Its write methods return
 * the sink itself, so calls can be chained, and buffer exposes the underlying okio Buffer.
 */
package com.belretec.messenger.support;

import java.nio.channels.WritableByteChannel;
import okio.Buffer;
import okio.ByteString;
import okio.Sink;
import okio.Source;

public interface BufferedSink extends Sink, WritableByteChannel {
    Buffer buffer();

    @Override
    void flush();

    BufferedSink emit();

    BufferedSink emitCompleteSegments();

    long writeAll(Source source);

    BufferedSink writeByte(int value);

    BufferedSink writeByteString(ByteString byteString);

    BufferedSink writeBytes(byte[] bytes);

    BufferedSink writeBytesRange(byte[] bytes, int offset, int count);

    BufferedSink writeDecimalLong(long value);

    BufferedSink writeInt(int value);

    BufferedSink writeLong(long value);

    BufferedSink writeShort(int value);

    BufferedSink writeUtf8(String str);
}
