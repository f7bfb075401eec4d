/*
 * Holds a Compose float state that starts at 1.0 and exposes it as the MotionScale value, read
 * fresh on every getScale call. The same object is a coroutine context element identified by
 * RequestSender.SCALE_KEY, so it can be added to a coroutine context and looked up there by that
 * key.
 */
package com.belretec.messenger.support;

import androidx.compose.runtime.FloatState;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class AnimationScaleContext implements MotionScale {
    /**
     * Public and mutable, so anyone holding this object can change the scale that later getScale
     * calls return.
     */
    public final FloatState scale = RectHelper.floatStateOf(1.0f);

    @Override // kotlin.coroutines.CoroutineContext
    public final Object fold(Object obj, Function2 function2) {
        return kotlin.coroutines.e.a(this, obj, function2);
    }

    @Override // kotlin.coroutines.CoroutineContext.Element, kotlin.coroutines.CoroutineContext
    public final CoroutineContext.Element get(kotlin.coroutines.f key) {
        return kotlin.coroutines.e.b(this, key);
    }

    @Override // kotlin.coroutines.CoroutineContext.Element
    public final kotlin.coroutines.f getKey() {
        return RequestSender.SCALE_KEY;
    }

    @Override // com.belretec.messenger.support.MotionScale
    public final float getScale() {
        return this.scale.getFloatValue();
    }

    @Override // kotlin.coroutines.CoroutineContext
    public final CoroutineContext minusKey(kotlin.coroutines.f key) {
        return kotlin.coroutines.e.c(this, key);
    }

    @Override // kotlin.coroutines.CoroutineContext
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        // The incoming context is passed first and this element second, unlike the other context
        // methods.
        return kotlin.coroutines.e.d(coroutineContext, this);
    }
}
