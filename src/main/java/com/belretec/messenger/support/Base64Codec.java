/*
 * Converts between bytes and base-64 text. decodeBase64 runs the text's bytes through a
 * per-character state machine that has a four-character fast path, then trims the output to the
 * bytes actually written. encodeBase64 sizes its output up front and writes one four-character
 * group per three input bytes. It inserts line breaks when a group counter runs out and finishes
 * with the one or two leftover bytes. Both methods keep their working values in locals and write
 * some of them back to the state object they create.
 */
package com.belretec.messenger.support;

import java.nio.charset.Charset;

public abstract class Base64Codec {
    public static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Alphabet entries are handled by sign. A non-negative entry is a six-bit digit, -1 is skipped
     * wherever it appears, and -2 ends a group; any other negative entry always fails. Malformed
     * input throws IllegalArgumentException.
     */
    public static byte[] decodeBase64(String base64) {
        byte[] bytes = base64.getBytes(UTF8);
        int length = bytes.length;
        // The output is sized at three bytes per four characters, so 8 characters give 6 bytes.
        // Skipped characters and early group endings leave part of it unused, and the trim at the
        // end removes that part.
        Base64DecoderState decoder = new Base64DecoderState(0, new byte[length * 3 / 4]);
        int state = decoder.state;
        // State 6 marks failure. Every error path sets it and breaks out to the exception below.
        if (state != 6) {
            int value = decoder.value;
            byte[] output = (byte[]) decoder.output;
            int pos = 0;
            int outPos = 0;
            while (true) {
                consume: {
                    if (pos < length) {
                        int[] alphabet = decoder.alphabet;
                        // The fast path runs only between groups. It consumes four characters per
                        // pass until fewer than four remain or one of them is not a plain digit,
                        // and then the single-character code below continues at the same position.
                        if (state == 0) {
                            // fast path: four valid characters at a time
                            while (true) {
                                int next = pos + 4;
                                if (next <= length) {
                                    int high = alphabet[bytes[pos] & 0xff] << 18;
                                    int mid = alphabet[bytes[pos + 1] & 0xff] << 12 | high | alphabet[bytes[pos + 2] & 0xff] << 6;
                                    value = alphabet[bytes[pos + 3] & 0xff] | mid;
                                    // A negative entry stays negative after shifting and ORing, so
                                    // value >= 0 proves all four characters are digits. For
                                    // example, digits 19, 22, 5 and 46 give 0x4D616E, which is
                                    // written as the bytes 0x4D, 0x61 and 0x6E.
                                    if (value >= 0) {
                                        output[outPos + 2] = (byte) value;
                                        output[outPos + 1] = (byte) (value >> 8);
                                        output[outPos] = (byte) (value >> 16);
                                        outPos += 3;
                                        pos = next;
                                        continue;
                                    }
                                }
                                // Input ended exactly on a group boundary, so control leaves the
                                // labeled block and goes to the end-of-input handling.
                                if (pos >= length) {
                                    break consume;
                                }
                                break;
                            }
                        }
                        int next = pos + 1;
                        int digit = alphabet[bytes[pos] & 0xff];
                        // States 0 to 3 count the digits collected in the current group. State 4
                        // means a -2 came after two digits and a second -2 is still required.
                        // State 5 means the group is closed and only skipped characters may
                        // follow.
                        if (state != 0) {
                            if (state != 1) {
                                if (state != 2) {
                                    if (state != 3) {
                                        if (state != 4) {
                                            if (state == 5 && digit != -1) {
                                                decoder.state = 6;
                                                break;
                                            }
                                        } else if (digit == -2) {
                                            state++;
                                        } else if (digit != -1) {
                                            decoder.state = 6;
                                            break;
                                        }
                                    } else if (digit >= 0) {
                                        value = value << 6 | digit;
                                        output[outPos + 2] = (byte) value;
                                        output[outPos + 1] = (byte) (value >> 8);
                                        output[outPos] = (byte) (value >> 16);
                                        outPos += 3;
                                        state = 0;
                                    } else if (digit == -2) {
                                        // A -2 after three digits closes an 18-bit group. The top
                                        // 16 bits become two bytes and the low 2 bits are dropped.
                                        output[outPos + 1] = (byte) (value >> 2);
                                        output[outPos] = (byte) (value >> 10);
                                        outPos += 2;
                                        state = 5;
                                    } else if (digit != -1) {
                                        decoder.state = 6;
                                        break;
                                    }
                                } else if (digit < 0) {
                                    if (digit == -2) {
                                        // A -2 after two digits turns the 12 collected bits into
                                        // one byte and drops the low four bits.
                                        output[outPos] = (byte) (value >> 4);
                                        outPos++;
                                        state = 4;
                                    } else if (digit != -1) {
                                        decoder.state = 6;
                                        break;
                                    }
                                } else {
                                    value = value << 6 | digit;
                                    state++;
                                }
                            } else if (digit < 0) {
                                if (digit != -1) {
                                    decoder.state = 6;
                                    break;
                                }
                            } else {
                                value = value << 6 | digit;
                                state++;
                            }
                        } else if (digit >= 0) {
                            state++;
                            value = digit;
                        } else if (digit != -1) {
                            decoder.state = 6;
                            break;
                        }
                        pos = next;
                        continue;
                    }
                }
                // end of input: flush the remaining bits
                if (state != 1) {
                    if (state != 2) {
                        if (state != 3) {
                            if (state == 4) {
                                decoder.state = 6;
                                break;
                            }
                        } else {
                            int next = outPos + 1;
                            output[outPos] = (byte) (value >> 10);
                            outPos += 2;
                            output[next] = (byte) (value >> 2);
                        }
                    } else {
                        output[outPos] = (byte) (value >> 4);
                        outPos++;
                    }
                    decoder.state = state;
                    byte[] result = (byte[]) decoder.output;
                    // A trimmed copy is made only when fewer bytes were written than allocated; a
                    // fully used buffer is returned as it is.
                    if (outPos != result.length) {
                        byte[] trimmed = new byte[outPos];
                        System.arraycopy(result, 0, trimmed, 0, outPos);
                        result = trimmed;
                    }
                    return result;
                }
                decoder.state = 6;
                break;
            }
        }
        throw new IllegalArgumentException("bad base-64");
    }

    public static byte[] encodeBase64(byte[] data) {
        int length = data.length;
        Base64EncoderState encoder = new Base64EncoderState(2, null);
        // Four characters for each full group plus the partial group. For example, 5 input bytes
        // give 4 + 4 = 8 with padding, or 4 + 3 = 7 without.
        int outputLength = length / 3 * 4;
        boolean doPadding = encoder.doPadding;
        if (doPadding) {
            if (length % 3 > 0) {
                outputLength += 4;
            }
        } else {
            int remainder = length % 3;
            if (remainder != 1) {
                if (remainder == 2) {
                    outputLength += 3;
                }
            } else {
                outputLength += 2;
            }
        }
        boolean doCr = encoder.doCr;
        boolean doNewline = encoder.doNewline;
        // Each started 57-byte line adds one or two break bytes, so 58 input bytes need two
        // breaks. 57 bytes is 19 groups, which is one 76-character line.
        byte[] bytes = new byte[doNewline && length > 0 ? outputLength + ((length - 1) / 57 + 1) * (doCr ? 2 : 1) : outputLength];
        encoder.output = bytes;
        int count = encoder.count;
        int tailLen = encoder.tailLen;
        byte[] tail = encoder.tail;
        int value;
        int pos;
        // Any tailLen bytes carried in tail are joined with the first one or two input bytes to
        // form a first group. value stays -1 when there are no carried bytes or the input is too
        // short to complete that group.
        if (tailLen != 1) {
            if (tailLen == 2 && 1 <= length) {
                value = (tail[0] & 0xff) << 16 | (tail[1] & 0xff) << 8 | data[0] & 0xff;
                encoder.tailLen = 0;
                pos = 1;
            } else {
                value = -1;
                pos = 0;
            }
        } else if (2 <= length) {
            value = (tail[0] & 0xff) << 16 | (data[0] & 0xff) << 8 | data[1] & 0xff;
            encoder.tailLen = 0;
            pos = 2;
        } else {
            value = -1;
            pos = 0;
        }
        byte[] alphabet = encoder.alphabet;
        int outPos;
        if (value != -1) {
            bytes[0] = alphabet[value >> 18 & 0x3f];
            bytes[1] = alphabet[value >> 12 & 0x3f];
            bytes[2] = alphabet[value >> 6 & 0x3f];
            bytes[3] = alphabet[value & 0x3f];
            // count holds the groups still allowed on the current line. When it reaches zero, a
            // break is written and the count restarts at 19.
            if (--count == 0) {
                int lineEnd = 4;
                if (doCr) {
                    bytes[4] = 13;
                    lineEnd = 5;
                }
                outPos = lineEnd + 1;
                bytes[lineEnd] = 10;
                count = 19;
            } else {
                outPos = 4;
            }
        } else {
            outPos = 0;
        }
        // Each pass packs three bytes into a 24-bit value and writes four characters from its
        // six-bit slices.
        while (true) {
            int next = pos + 3;
            if (next > length) {
                break;
            }
            int high = (data[pos] & 0xff) << 16 | (data[pos + 1] & 0xff) << 8;
            pos += 2;
            int triple = high | data[pos] & 0xff;
            bytes[outPos] = alphabet[triple >> 18 & 0x3f];
            bytes[outPos + 1] = alphabet[triple >> 12 & 0x3f];
            bytes[outPos + 2] = alphabet[triple >> 6 & 0x3f];
            bytes[outPos + 3] = alphabet[triple & 0x3f];
            int end = outPos + 4;
            if (--count == 0) {
                if (doCr) {
                    outPos += 5;
                    bytes[end] = 13;
                    end = outPos;
                }
                outPos = end + 1;
                bytes[end] = 10;
                pos = next;
                count = 19;
                continue;
            }
            outPos = end;
            pos = next;
        }
        int remainingTail = encoder.tailLen;
        // consumed is the number of input bytes already encoded, so a gap of one or two from the
        // length identifies the leftover partial group. Leftover bytes come from tail first while
        // it still holds any.
        int consumed = pos - remainingTail;
        if (consumed == length - 1) {
            byte first;
            int fromTail;
            if (remainingTail > 0) {
                first = tail[0];
                fromTail = 1;
            } else {
                first = data[pos];
                fromTail = 0;
            }
            // One leftover byte is shifted up to 12 bits and gives two characters. Two padding
            // bytes follow when doPadding is set, then a break when doNewline is set.
            int bits = (first & 0xff) << 4;
            encoder.tailLen = remainingTail - fromTail;
            bytes[outPos] = alphabet[bits >> 6 & 0x3f];
            int end = outPos + 2;
            bytes[outPos + 1] = alphabet[bits & 0x3f];
            if (doPadding) {
                bytes[end] = 61;
                end = outPos + 4;
                bytes[outPos + 3] = 61;
            }
            if (doNewline) {
                if (doCr) {
                    bytes[end] = 13;
                    end++;
                }
                bytes[end] = 10;
            }
        } else if (consumed == length - 2) {
            int fromTail = 1;
            byte first;
            if (remainingTail > 1) {
                first = tail[0];
            } else {
                first = data[pos];
                pos++;
                fromTail = 0;
            }
            // Two leftover bytes form 16 bits, shifted up to 18 bits for three characters. One
            // padding byte and the optional break follow.
            int high = (first & 0xff) << 10;
            int used;
            byte second;
            if (remainingTail > 0) {
                used = fromTail + 1;
                second = tail[fromTail];
            } else {
                second = data[pos];
                used = fromTail;
            }
            int bits = (second & 0xff) << 2 | high;
            encoder.tailLen = remainingTail - used;
            bytes[outPos] = alphabet[bits >> 12 & 0x3f];
            bytes[outPos + 1] = alphabet[bits >> 6 & 0x3f];
            int end = outPos + 3;
            bytes[outPos + 2] = alphabet[bits & 0x3f];
            if (doPadding) {
                bytes[end] = 61;
                end = outPos + 4;
            }
            if (doNewline) {
                if (doCr) {
                    bytes[end] = 13;
                    end++;
                }
                bytes[end] = 10;
            }
        } else if (doNewline && outPos > 0 && count != 19) {
            if (doCr) {
                bytes[outPos] = 13;
                outPos++;
            }
            bytes[outPos] = 10;
        }
        // The line counter is stored back so the encoder's state reflects the groups on the last
        // line.
        encoder.count = count;
        return (byte[]) encoder.output;
    }
}
