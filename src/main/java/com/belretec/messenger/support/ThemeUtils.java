/*
 * Reads colors from the current theme. getThemeColorStateList prefers a color state list resource
 * loaded through AppCompatResources, and getThemeColor reads a plain color. getDisabledThemeColor
 * takes the disabled-state color from the state list, or else scales the plain color's alpha by a
 * float theme attribute. checkAppCompatTheme logs an error when an AppCompatTheme attribute has no
 * value.
 */
package com.belretec.messenger.support;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.ColorUtils;

public abstract class ThemeUtils {
    /**
     * One TypedValue per thread, created on first use and reused by getDisabledThemeColor.
     */
    public static final ThreadLocal tlTypedValue = new ThreadLocal();
    public static final int[] DISABLED_STATE_SET = {-16842910};
    public static final int[] FOCUSED_STATE_SET = {16842908};
    public static final int[] PRESSED_STATE_SET = {16842919};
    public static final int[] CHECKED_STATE_SET = {16842912};
    public static final int[] EMPTY_STATE_SET = new int[0];
    /**
     * One-element array reused to pass the requested attribute to obtainStyledAttributes.
     */
    public static final int[] TEMP_ARRAY = new int[1];

    public static void checkAppCompatTheme(Context context, View view) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(androidx.appcompat.R.styleable.AppCompatTheme);
        try {
            if (!obtainStyledAttributes.hasValue(117)) {
                Log.e("ThemeUtils", "View " + view.getClass() + " is an AppCompat widget that can only be used with a Theme.AppCompat theme (or descendant).");
            }
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    /**
     * Fallback example: a color with alpha 255 and a theme float of 0.5 gives alpha round(127.5) =
     * 128, with the same RGB.
     */
    public static int getDisabledThemeColor(Context context, int i) {
        ColorStateList themeColorStateList = getThemeColorStateList(context, i);
        // A stateful list answers directly and uses its default color when no entry matches the
        // disabled set.
        if (themeColorStateList != null && themeColorStateList.isStateful()) {
            return themeColorStateList.getColorForState(DISABLED_STATE_SET, themeColorStateList.getDefaultColor());
        }
        ThreadLocal threadLocal = tlTypedValue;
        TypedValue typedValue = (TypedValue) threadLocal.get();
        if (typedValue == null) {
            typedValue = new TypedValue();
            threadLocal.set(typedValue);
        }
        context.getTheme().resolveAttribute(16842803, typedValue, true);
        float f = typedValue.getFloat();
        int themeColor = getThemeColor(context, i);
        return ColorUtils.setAlphaComponent(themeColor, Math.round(Color.alpha(themeColor) * f));
    }

    public static int getThemeColor(Context context, int i) {
        int[] iArr = TEMP_ARRAY;
        iArr[0] = i;
        // With a null attribute set, the attribute is resolved from the theme only, and an
        // undefined one yields color 0.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(null, iArr);
        try {
            return obtainStyledAttributes.getColor(0, 0);
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    public static ColorStateList getThemeColorStateList(Context context, int i) {
        int[] iArr = TEMP_ARRAY;
        iArr[0] = i;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(null, iArr);
        try {
            // A resource reference is loaded through AppCompatResources first; if there is none or
            // it gives null, the TypedArray's own conversion is used, which may return null.
            if (obtainStyledAttributes.hasValue(0)) {
                int resourceId = obtainStyledAttributes.getResourceId(0, 0);
                if (resourceId != 0) {
                    ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resourceId);
                    if (colorStateList != null) {
                        return colorStateList;
                    }
                }
            }
            return obtainStyledAttributes.getColorStateList(0);
        } finally {
            obtainStyledAttributes.recycle();
        }
    }
}
