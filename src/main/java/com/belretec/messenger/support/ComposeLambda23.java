/*
 * Captures the arguments of one ComposeRenderer.render call so the call can be made again later:
 * invoke receives a Composer and an int, then calls render with the stored modifier, elevation,
 * duration and flags.
 */
package com.belretec.messenger.support;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeLambda23 extends Lambda implements Function2 {
    public final Modifier modifier;
    public final float elevation;
    public final long duration;
    public final int changedFlags;
    public final int defaultFlags;

    public ComposeLambda23(float elevation, int changedFlags, int defaultFlags, long duration, Modifier modifier) {
        super(2);
        this.modifier = modifier;
        this.elevation = elevation;
        this.duration = duration;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The stored changedFlags get their lowest bit set before passing through
        // BitUtils.updateChangedFlags, while defaultFlags are passed on as stored.
        int changed = BitUtils.updateChangedFlags(this.changedFlags | 1);
        Modifier modifier = this.modifier;
        int defaultsInto = this.defaultFlags;
        ComposeRenderer.render(modifier, this.elevation, this.duration, composer, changed, defaultsInto);
        // Always returns Unit, so callers get nothing back from render.
        return Unit.INSTANCE;
    }
}
