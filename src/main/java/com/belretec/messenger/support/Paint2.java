/*
 * Wraps an android.graphics.Paint and translates the integer codes used for blend mode, filter
 * quality, stroke cap, stroke join and style into platform enums and back. Blend mode, color
 * filter, path effect and shader are also mirrored in fields that the getters of this class can
 * return without asking the Paint. Blend modes go through BlendModeSetter on API 29 and later and
 * through a PorterDuff xfermode below that.
 */
package com.belretec.messenger.support;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.Build;

import org.jetbrains.annotations.NotNull;

public final class Paint2 {

    public final Paint paint;

    public Paint2(@NotNull Paint internalPaint) {
        super();
        this.paint = internalPaint;
        BlendModes.Companion.getClass();
        // New wrappers start at BlendModes.DEFAULT, so a first setBlendMode with that value leaves
        // the Paint untouched.
        this.blendMode = BlendModes.DEFAULT;
    }

    public Paint2() {
        this(new Paint(7));
    }

    public int blendMode;

    public IconDefaults colorFilter;

    public PathEffectSpec pathEffect;

    public Shader shader;

    /**
     * Reports only two levels, 0 when bitmap filtering is off and FilterQualities.LOW when it is
     * on, whatever nonzero quality was passed to setFilterEnabled.
     */
    public final int getFilterQuality() {
        int result;
        if (!this.paint.isFilterBitmap()) {
            FilterQualities.Companion.getClass();
            result = 0;
        } else {
            FilterQualities.Companion.getClass();
            result = FilterQualities.LOW;
        }
        return result;
    }

    /**
     * Maps the Paint's cap back to StrokeCaps codes; BUTT and a null cap both give 0.
     */
    public final int getStrokeCapIndex() {
        int result = 0;
        Paint.Cap cap = this.paint.getStrokeCap();
        if (cap != null) {
            switch (cap) {
                case BUTT:
                    StrokeCaps.Companion.getClass();
                    result = 0;
                    break;
                case ROUND:
                    StrokeCaps.Companion.getClass();
                    result = StrokeCaps.ROUND;
                    break;
                case SQUARE:
                    StrokeCaps.Companion.getClass();
                    result = StrokeCaps.SQUARE;
                    break;
            }
        }
        return result;
    }

    /**
     * MITER and a null join give 0, while BEVEL and ROUND give their StrokeJoins codes.
     */
    public final int getStrokeJoinIndex() {
        int result = 0;
        Paint.Join join = this.paint.getStrokeJoin();
        if (join != null) {
            switch (join) {
                case BEVEL:
                    StrokeJoins.Companion.getClass();
                    result = StrokeJoins.BEVEL;
                    break;
                case MITER:
                    StrokeJoins.Companion.getClass();
                    result = 0;
                    break;
                case ROUND:
                    StrokeJoins.Companion.getClass();
                    result = StrokeJoins.ROUND;
            }
        }
        return result;
    }

    public final void setAlphaFraction(float alphaFraction) {
        // Scales a 0..1 fraction to 0..255 with round-half-even; for example 0.5 gives 127.5,
        // which rounds to 128.
        int alpha = (int) (float) Math.rint(alphaFraction * 255.0f);
        this.paint.setAlpha(alpha);
    }

    public final void setBlendMode(int value) {
        // An unchanged mode skips all work, so the Paint is touched only on a real change.
        if (!BlendModes.isSame(this.blendMode, value)) {
            this.blendMode = value;
            // Paint.setBlendMode exists from API 29; older releases get a PorterDuff mode
            // converted by BundleUtils.
            if (Build.VERSION.SDK_INT >= 29) {
                BlendModeSetter.INSTANCE.apply(this.paint, value);
            } else {
                this.paint.setXfermode(new PorterDuffXfermode(BundleUtils.toPorterDuffMode(value)));
            }
        }
    }

    public final void setColorValue(long colorValue) {
        int color = DimensionResources.toArgb(colorValue);
        this.paint.setColor(color);
    }

    public final void setColorFilter(IconDefaults colorFilter) {
        this.colorFilter = colorFilter;
        // A null filter clears both the field and the Paint's filter.
        ColorFilter filter = colorFilter != null ? colorFilter.nativeFilter : null;
        this.paint.setColorFilter(filter);
    }

    public final void setFilterEnabled(int value) {
        FilterQualities.Companion.getClass();
        // Any quality other than 0 turns bitmap filtering on, and 0 turns it off.
        boolean enabled = !FilterQualities.isSame(value, 0);
        this.paint.setFilterBitmap(enabled);
    }

    public final void setPathEffect(PathEffectSpec pathEffect) {
        PathEffect platformEffect;
        // The cast accepts only PlatformPathEffect or null; null clears the Paint's path effect.
        PlatformPathEffect wrapper = (PlatformPathEffect) pathEffect;
        if (wrapper != null) {
            platformEffect = wrapper.effect;
        } else {
            platformEffect = null;
        }
        this.paint.setPathEffect(platformEffect);
        this.pathEffect = pathEffect;
    }

    public final void setShader(Shader shader) {
        this.shader = shader;
        this.paint.setShader(shader);
    }

    public final void setStrokeCap(int strokeCap) {
        StrokeCaps.Companion.getClass();
        // Codes outside the three known ones fall back to BUTT.
        Paint.Cap nativeCap = StrokeCaps.isSame(strokeCap, StrokeCaps.SQUARE) ? Paint.Cap.SQUARE : StrokeCaps.isSame(strokeCap, StrokeCaps.ROUND) ? Paint.Cap.ROUND : StrokeCaps.isSame(strokeCap, 0) ? Paint.Cap.BUTT : Paint.Cap.BUTT;
        this.paint.setStrokeCap(nativeCap);
    }

    public final void setStrokeJoin(int strokeJoin) {
        StrokeJoins.Companion.getClass();
        // Codes outside the three known ones fall back to MITER.
        Paint.Join nativeJoin = StrokeJoins.isSame(strokeJoin, 0) ? Paint.Join.MITER : StrokeJoins.isSame(strokeJoin, StrokeJoins.BEVEL) ? Paint.Join.BEVEL : StrokeJoins.isSame(strokeJoin, StrokeJoins.ROUND) ? Paint.Join.ROUND : Paint.Join.MITER;
        this.paint.setStrokeJoin(nativeJoin);
    }

    public final void setStrokeWidth(float width) {
        this.paint.setStrokeWidth(width);
    }

    public final void setStyle(int value) {
        StrokeStyles.Companion.getClass();
        // Only StrokeStyles.STROKE maps to STROKE; every other value becomes FILL.
        Paint.Style nativeStyle = value == StrokeStyles.STROKE ? Paint.Style.STROKE : Paint.Style.FILL;
        this.paint.setStyle(nativeStyle);
    }

}
