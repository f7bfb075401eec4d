/*
 * Character span that paints text with a shader brush at a fixed alpha. It keeps a mutable size
 * state that starts UNSPECIFIED and a derived shader state built from this span. Each draw pass
 * applies the alpha and the current shader to the paint.
 */
package com.belretec.messenger.support;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import org.jetbrains.annotations.NotNull;

public final class GradientTextStyle extends CharacterStyle implements UpdateAppearance {

    public final ShaderBrushValue foreground;
    public final float alpha;
    public final MutableValueState size;
    public final DerivedValueState shader;

    public GradientTextStyle(@NotNull ShaderBrushValue foreground, float alpha) {
        this.foreground = foreground;
        this.alpha = alpha;
        long unspecified = SizeValue.UNSPECIFIED;
        // Held in Compose state, so readers of the derived shader state can track changes to it.
        this.size = StateFactory.mutableStateOf(new SizeValue(unspecified));
        this.shader = StateFactory.derivedStateOf(new MultiLambda(this, 17));
    }

    @Override
    public final void updateDrawState(@NotNull TextPaint tp) {
        // The alpha and the shader are both written onto the paint passed in for each draw pass.
        TextPaintCompat.setAlpha(tp, this.alpha);
        tp.setShader((Shader) this.shader.getValue());
    }
}
