package com.belretec.messenger.support;

import org.jetbrains.annotations.NotNull;

public final class MathConstants {
    @NotNull
    public static final MathConstants INSTANCE = new MathConstants();

    public static final double LN2 = Math.log(2.0d);

    static {
        // Evaluated for its side of class loading only; the result is discarded.
        Math.sqrt(Math.sqrt(Math.ulp(1.0d)));
    }
}
