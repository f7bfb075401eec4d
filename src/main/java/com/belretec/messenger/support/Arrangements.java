package com.belretec.messenger.support;

import androidx.compose.foundation.layout.Arrangement;

/** The arrangements the emitted rows and columns use (Compose's Arrangement constants). */
public final class Arrangements {
    public static final Arrangement.Horizontal start = Arrangement.INSTANCE.getStart();
    public static final Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
    public static final Arrangement.Vertical TOP = top;
    public static final Arrangement.HorizontalOrVertical spaceBetween = Arrangement.INSTANCE.getSpaceBetween();

    private Arrangements() {
    }
}
