/*
 * Groups UTF-8 helpers: a processor picked once at class load, a byte-length counter for strings,
 * and functions that pack the bytes of an unfinished sequence into one int, or return -1.
 */
package com.belretec.messenger.support;

public abstract class Utf8 {
    public static final ViewVisibility processor;

    static {
        ViewVisibility viewVisibility;
        // Variant 1 is used only when both unsafe flags are set and the code is not running on the
        // Android runtime; otherwise variant 0 is used.
        if (Platform.hasUnsafeArrayOperations && Platform.hasUnsafeByteBufferOperations && !RuntimeChecks.isAndroidRuntime()) {
            viewVisibility = new ViewVisibility(1);
        } else {
            viewVisibility = new ViewVisibility(0);
        }
        processor = viewVisibility;
    }

    /**
     * bytes[index - 1] is the first byte, and limit - index must be 0, 1 or 2; any other gap
     * throws AssertionError.
     */
    public static int incompleteState(byte[] bytes, int index, int limit) {
        int state;
        byte b = bytes[index - 1];
        int remaining = limit - index;
        if (remaining != 0) {
            if (remaining != 1) {
                if (remaining == 2) {
                    state = threeByteState(b, bytes[index], bytes[index + 1]);
                } else {
                    throw new AssertionError();
                }
            } else {
                state = twoByteState(b, bytes[index]);
            }
        } else if (b <= -12) {
            state = b;
        } else {
            state = -1;
        }
        return state;
    }

    public static int utf8Length(String str) {
        int length = str.length();
        int extra = 0;
        int index = 0;
        while (index < length && str.charAt(index) < 128) {
            index++;
        }
        int total = length;
        while (index < length) {
            char c = str.charAt(index);
            if (c < 2048) {
                // (127 - c) >>> 31 is 1 exactly when c is 128 or more, so "é" (233) gives a total
                // of 2 for a length of 1.
                total += (127 - c) >>> 31;
                index++;
                continue;
            }
            int fullLength = str.length();
            for (; index < fullLength; index++) {
                char c2 = str.charAt(index);
                if (c2 < 2048) {
                    extra += (127 - c2) >>> 31;
                } else {
                    extra += 2;
                    // The first surrogate of a valid pair adds 2 and the index then skips its
                    // partner, so a two-char pair counts as 4 bytes. A lone surrogate throws
                    // MalformedSurrogate.
                    if (55296 <= c2 && c2 <= 57343) {
                        if (Character.codePointAt(str, index) < 65536) {
                            throw new MalformedSurrogate(index, fullLength);
                        }
                        index++;
                    }
                }
            }
            total += extra;
            break;
        }
        // A total below the char count means the int wrapped, so the error message adds 2^32 back
        // to show the true length.
        if (total >= length) {
            return total;
        }
        throw new IllegalArgumentException("UTF-8 length does not fit in int: " + (total + 4294967296L));
    }

    public static int twoByteState(int first, int second) {
        return first <= -12 && second <= -65 ? first ^ (second << 8) : -1;
    }

    public static int threeByteState(int first, int second, int third) {
        return first <= -12 && second <= -65 && third <= -65 ? first ^ (second << 8) ^ (third << 16) : -1;
    }
}
