/*
 * Static one-line wrappers around Android platform calls for shadow colors, display cutout mode,
 * media session remote users and text layout; each takes its target as an argument and holds no
 * state.
 */
package com.belretec.messenger.support;

import android.media.session.MediaSessionManager;
import android.text.PrecomputedText;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.view.WindowManager;

public abstract class ApiCompat {
    /**
     * Both shadow setters take the color before the view.
     */
    public static void setAmbientShadowColor(int n, View view) {
        view.setOutlineAmbientShadowColor(n);
    }

    public static void setCutoutAlways(WindowManager.LayoutParams layoutParams) {
        // 3 is LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS.
        layoutParams.layoutInDisplayCutoutMode = 3;
    }

    /**
     * Parameters are reordered for the platform constructor: the string is the package name, n
     * becomes the pid and n2 the uid.
     */
    public static android.media.session.MediaSessionManager.RemoteUserInfo createRemoteUserInfo(int n, int n2, String string) {
        return new android.media.session.MediaSessionManager.RemoteUserInfo(string, n, n2);
    }

    public static PrecomputedText.Params.Builder createPrecomputedParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    public static void setSpotShadowColor(int n, View view) {
        view.setOutlineSpotShadowColor(n);
    }

    public static void buildPrecomputedParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }

    public static void setLineSpacingFromFallbacks(StaticLayout.Builder builder, boolean bl) {
        builder.setUseLineSpacingFromFallbacks(bl);
    }

    public static void setCutoutShortEdges(WindowManager.LayoutParams layoutParams) {
        // 1 is LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES.
        layoutParams.layoutInDisplayCutoutMode = 1;
    }
}
