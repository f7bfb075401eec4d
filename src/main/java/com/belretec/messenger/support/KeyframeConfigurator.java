package com.belretec.messenger.support;


import androidx.compose.animation.core.KeyframesSpec;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Configures a one-second keyframe animation that holds 1 for the first half and 0 for the second.
 */
public final class KeyframeConfigurator extends Lambda implements Function1 {
    public static final KeyframeConfigurator INSTANCE = new KeyframeConfigurator(1);

    public KeyframeConfigurator(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        KeyframesSpec.Config config = (KeyframesSpec.Config) obj;
        // Keyframes at 499 and 500 give a step from 1 to 0 at mid-cycle instead of a gradual fade.
        config.durationMillis = 1000;
        config.addKeyframe(0, 1.0f);
        config.addKeyframe(499, 1.0f);
        config.addKeyframe(500, 0.0f);
        config.addKeyframe(999, 0.0f);
        return Unit.INSTANCE;
    }
}
