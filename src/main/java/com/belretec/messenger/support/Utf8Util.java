package com.belretec.messenger.support;

public abstract class Utf8Util {

    /**
     * A {@link Utf8Processor} to use.
     */
    public static final Utf8Processor processor =
            UnsafeAccess.hasArrayOperations && UnsafeAccess.hasBufferOperations && !RuntimeEnvironment.isAndroidRuntime()
                    ? new Utf8Processor(1) : new Utf8Processor(0);

    /**
     * Returns the number of bytes needed to encode the given string as UTF-8.
     *
     * @throws UnpairedSurrogateException if {@code sequence} contains an unpaired surrogate
     * @throws IllegalArgumentException if the encoded length does not fit in an int
     */
    public static int encodedLength(String sequence) {
        int utf16Length = sequence.length();
        int utf8Length = utf16Length;
        int i = 0;

        // This loop optimizes for pure ASCII.
        while (i < utf16Length && sequence.charAt(i) < 0x80) {
            i++;
        }

        // This loop optimizes for chars less than 0x800.
        for (; i < utf16Length; i++) {
            char c = sequence.charAt(i);
            if (c < 0x800) {
                utf8Length += ((0x7f - c) >>> 31); // branch free!
            } else {
                // The remaining chars may include surrogate pairs.
                int generalLength = 0;
                int length = sequence.length();
                for (; i < length; i++) {
                    char ch = sequence.charAt(i);
                    if (ch < 0x800) {
                        generalLength += ((0x7f - ch) >>> 31);
                    } else {
                        generalLength += 2;
                        if (0xD800 <= ch && ch <= 0xDFFF) {
                            if (Character.codePointAt(sequence, i) < 0x10000) {
                                throw new UnpairedSurrogateException(i, length);
                            }
                            i++;
                        }
                    }
                }
                utf8Length += generalLength;
                break;
            }
        }

        if (utf8Length < utf16Length) {
            // Check for integer overflow.
            throw new IllegalArgumentException("UTF-8 length does not fit in int: "
                    + (utf8Length + (1L << 32)));
        }
        return utf8Length;
    }

    /**
     * Returns whether the given byte array slice is a well-formed UTF-8 byte sequence.
     */
    public static boolean isWellFormed(byte[] bytes, int offset, int length) {
        return processor.validationState(bytes, offset, length) == 0;
    }

    /**
     * Combines the start byte at {@code index - 1} with the up to two bytes that follow it
     * before {@code limit} into one packed value, or returns -1 if they cannot begin a valid
     * sequence.
     *
     * @throws AssertionError if more than two bytes follow the start byte
     */
    public static int partialCodePoint(byte[] bytes, int index, int limit) {
        byte startByte = bytes[index - 1];
        switch (limit - index) {
            case 0:
                return (startByte > -0xC) ? -1 : startByte;
            case 1:
                byte byte1 = bytes[index];
                if (startByte <= -0xC && byte1 <= -0x41) {
                    return startByte ^ (byte1 << 8);
                }
                return -1;
            case 2: {
                byte first = bytes[index];
                byte second = bytes[index + 1];
                if (startByte <= -0xC && first <= -0x41 && second <= -0x41) {
                    return startByte ^ (first << 8) ^ (second << 16);
                }
                return -1;
            }
            default:
                throw new AssertionError();
        }
    }
}
