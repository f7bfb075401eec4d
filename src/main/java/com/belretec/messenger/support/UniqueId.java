/*
 * Builds an uppercase hex identifier from ten bytes, namely whole seconds (4), milliseconds (2), a
 * static counter (2) and the process id (2), followed by the first 12 characters of a seed hashed
 * once per class load from a random UUID and the clock.
 */
package com.belretec.messenger.support;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public final class UniqueId {

    public static final String seed =
            StringUtils.hash(UUID.randomUUID().toString() +
                System.currentTimeMillis());

    /**
     * Incremented atomically so concurrent constructors get distinct values, but only its low 16
     * bits are used, so 65537 encodes like 1.
     */
    public static final AtomicLong counter = new AtomicLong(0);

    public final String id;

    public UniqueId() {
        Date date = new Date();
        long time = date.getTime();
        long second = time / 1000L;
        long millisecond = time % 1000L;
        ByteBuffer buffer = ByteBuffer.allocate(4);
        // The int cast keeps the low 32 bits of the second count; ByteBuffer writes big-endian by
        // default, most significant byte first.
        buffer.putInt((int) second);
        buffer.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) buffer).position(0);
        byte[] secondBytes = buffer.array();
        byte[] millisecondBytes = toShortBytes(millisecond);
        byte counterByte0;
        byte counterByte1;
        {
            AtomicLong atomicLong = counter;
            long newNo = atomicLong.incrementAndGet();
            byte[] bytes = toShortBytes(newNo);
            counterByte0 = bytes[0];
            counterByte1 = bytes[1];
        }
        byte[] pidBytes = toShortBytes(
                Short.valueOf(
                        (short)android.os.Process.myPid()));
        byte[] rawBytes = new byte[] {
                secondBytes[0],
                secondBytes[1],
                secondBytes[2],
                secondBytes[3],
                millisecondBytes[0],
                millisecondBytes[1],
                counterByte0,
                counterByte1,
                pidBytes[0],
                pidBytes[1],
        };
        String hex = StringUtils.toHex(rawBytes);
        // The three substrings rejoin the first 20 hex characters unchanged before the seed prefix
        // is appended.
        this.id = String.format(
                Locale.US,
                "%s%s%s%s",
                hex.substring(0, 12),
                hex.substring(12, 16),
                hex.subSequence(16, 20),
                seed.substring(0, 12)
        ).toUpperCase(Locale.US);
    }

    public static byte[] toShortBytes(long value) {
        ByteBuffer buffer = ByteBuffer.allocate(2);
        // Keeps the low 16 bits in big-endian order: 1000 becomes 0x03E8, giving bytes 0x03 and
        // 0xE8.
        buffer.putShort((short) (int) value);
        buffer.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) buffer).position(0);
        return buffer.array();
    }

    @Override
    public final String toString() {

        return this.id;
    }
}
