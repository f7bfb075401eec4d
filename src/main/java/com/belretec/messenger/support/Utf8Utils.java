/*
 * UTF-8 helpers: encodedLength counts the bytes a string needs, and partialState packs the bytes
 * of a sequence cut off at a buffer's end into one int, or -1 when they fail its byte checks.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.Continuation;

public abstract class Utf8Utils {
    /**
     * Uses EncodingProcessor(1) only when both UnsafeSupport flags hold and the platform is not
     * Android.
     */
    public static final FontViewUtils processor = (UnsafeSupport.hasArrayAccess && UnsafeSupport.hasMemoryAccess && !PlatformInfo.isAndroid()) ? new EncodingProcessor(1) : new EncodingProcessor(0);

    /**
     * Starts at one byte per char and adds one for each char from 128 to 2047 and two for each
     * from 2048, so a surrogate pair counts 2 + 2 = 4; "é€" gives 2 + 1 + 2 = 5.
     */
    public static int encodedLength(String str) {
        int length = str.length();
        int i;
        for (i = 0; i < length && str.charAt(i) < 128; i++) {
        }
        int i2 = length;
        while (true) {
            if (i >= length) {
                break;
            }
            char charAt = str.charAt(i);
            if (charAt < 2048) {
                i2 += (127 - charAt) >>> 31;
                i++;
            } else {
                int length2 = str.length();
                int i3 = 0;
                while (i < length2) {
                    char charAt2 = str.charAt(i);
                    if (charAt2 < 2048) {
                        i3 += (127 - charAt2) >>> 31;
                    } else {
                        i3 += 2;
                        if (Character.MIN_SURROGATE <= charAt2 && charAt2 <= Character.MAX_SURROGATE) {
                            if (Character.codePointAt(str, i) < 65536) {
                                // A surrogate without its partner throws
                                // UnpairedSurrogateException.
                                throw new UnpairedSurrogateException(i, length2);
                            }
                            i++;
                        }
                    }
                    i++;
                }
                i2 += i3;
            }
        }
        // A total below the char count means the int wrapped; the message adds 2^32 to show the
        // true count.
        if (i2 >= length) {
            return i2;
        }
        StringBuilder sb = new StringBuilder(54);
        sb.append("UTF-8 length does not fit in int: ");
        sb.append(i2 + 4294967296L);
        throw new IllegalArgumentException(sb.toString());
    }

    /**
     * i is just past the lead byte and i2 the end; 0, 1 or 2 trailing bytes are handled, and any
     * other count throws AssertionError.
     */
    public static int partialState(byte[] bytes, int i, int i2) {
        byte b = bytes[i - 1];
        int i4 = i2 - i;
        if (i4 == 0) {
            if (b > -12) {
                return -1;
            }
        } else if (i4 != 1) {
            if (i4 == 2) {
                return packTrailing3(b, bytes[i], bytes[i + 1]);
            }
            throw new AssertionError();
        } else {
            return packTrailing2(b, bytes[i]);
        }
        return b;
    }

    public static int packTrailing3(int first, int i, int i2) {
        if (first > -12 || i > -65 || i2 > -65) {
            return -1;
        }
        return first ^ (i << 8) ^ (i2 << 16);
    }

    public static int packTrailing2(int first, int i) {
        if (first > -12 || i > -65) {
            return -1;
        }
        return first ^ (i << 8);
    }

}
