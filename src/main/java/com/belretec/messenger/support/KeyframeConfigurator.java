/*
 * A one-argument function that configures a 1000 ms keyframe animation holding 1.0 for the first
 * half and 0.0 for the second.
 */
package com.belretec.messenger.support;



import androidx.compose.animation.core.KeyframesSpec;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class KeyframeConfigurator extends Lambda implements Function1 {
    public static final KeyframeConfigurator INSTANCE = new KeyframeConfigurator(1);

    public KeyframeConfigurator(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        KeyframesSpec.KeyframesSpecConfig config = (KeyframesSpec.KeyframesSpecConfig) obj;
        config.setDurationMillis(1000);
        // Keyframes at 0 ms and 499 ms both pin 1.0, and keyframes at 500 ms and 999 ms pin 0.0.
        // The value therefore stays at 1 until 499 ms, drops within a millisecond, and stays at 0
        // to the end.
        config.at(1.0f, 0);
        config.at(1.0f, 499);
        config.at(0.0f, 500);
        config.at(0.0f, 999);
        return Unit.INSTANCE;
    }
}
