package com.belretec.messenger.support;

import androidx.compose.ui.Alignment;

/** The alignments the emitted layouts use (Compose's Alignment constants). */
public final class Alignments {
    public static final Alignment topStart = Alignment.Companion.getTopStart();
    public static final Alignment TOP_START = topStart;
    public static final Alignment center = Alignment.Companion.getCenter();
    public static final Alignment.Horizontal start = Alignment.Companion.getStart();
    public static final Alignment.Horizontal START = start;
    public static final Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
    public static final Alignment.Vertical top = Alignment.Companion.getTop();
    public static final Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
    public static final Alignment.Vertical bottom = Alignment.Companion.getBottom();

    private Alignments() {
    }
}
