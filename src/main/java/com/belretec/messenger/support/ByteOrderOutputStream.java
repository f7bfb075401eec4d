/*
 * Writes ints and shorts to the wrapped stream one byte at a time in the chosen byte order, and
 * passes byte arrays straight to that stream. The order is read on every call, so changing it
 * mid-stream affects only later writes.
 */
package com.belretec.messenger.support;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteOrder;

public final class ByteOrderOutputStream extends FilterOutputStream {
    public final java.io.OutputStream out;
    /**
     * If this is null, neither branch matches, so writeInt and writeShort write nothing.
     */
    public ByteOrder byteOrder;

    public ByteOrderOutputStream(java.io.OutputStream out, ByteOrder order) {
        super(out);
        this.out = out;
        this.byteOrder = order;
    }

    /**
     * Emits four bytes, each masked to 0..255; for 0x01020304, little endian writes 04 03 02 01
     * and big endian writes 01 02 03 04.
     */
    public final void writeInt(int value) throws IOException {
        if (this.byteOrder == ByteOrder.LITTLE_ENDIAN) {
            this.out.write(value & 255);
            this.out.write((value >>> 8) & 255);
            this.out.write((value >>> 16) & 255);
            this.out.write((value >>> 24) & 255);
        } else if (this.byteOrder == ByteOrder.BIG_ENDIAN) {
            this.out.write((value >>> 24) & 255);
            this.out.write((value >>> 16) & 255);
            this.out.write((value >>> 8) & 255);
            this.out.write(value & 255);
        }
    }

    /**
     * The short is sign-extended before the shift, but the mask keeps only the wanted byte, so
     * (short) 0xFF80 writes 80 FF in little endian.
     */
    public final void writeShort(short s) throws IOException {
        if (this.byteOrder == ByteOrder.LITTLE_ENDIAN) {
            this.out.write(s & 255);
            this.out.write((s >>> 8) & 255);
        } else if (this.byteOrder == ByteOrder.BIG_ENDIAN) {
            this.out.write((s >>> 8) & 255);
            this.out.write(s & 255);
        }
    }

    /**
     * Goes straight to the wrapped stream instead of through FilterOutputStream's byte-by-byte
     * loop.
     */
    @Override
    public final void write(byte[] buffer) throws IOException {
        this.out.write(buffer);
    }

    @Override
    public final void write(byte[] buffer, int offset, int length) throws IOException {
        this.out.write(buffer, offset, length);
    }
}
