/*
 * Formats a number's low byte as two lowercase hex digits: 10 gives 0a, and 255 or -1 gives ff,
 * because %02x prints a negative Byte unsigned.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

public final class HexByteFormatter extends Lambda implements Function1 {
    public static final HexByteFormatter HEX_FORMATTER = new HexByteFormatter(1);

    public HexByteFormatter(int count) {
        super(count);
    }

    @Override
    public final Object invoke(Object obj) {
        byte byteValue = ((Number) obj).byteValue();
        return String.format("%02x", byteValue);
    }
}
