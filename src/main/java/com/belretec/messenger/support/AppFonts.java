/*
 * Holds two shared sans-serif typefaces, plain regular and medium weight, each created once when
 * the class loads.
 */
package com.belretec.messenger.support;

import android.graphics.Typeface;

public abstract class AppFonts {
    public static final Typeface regular = Typeface.create("sans-serif", 0);
    public static final Typeface medium = Typeface.create("sans-serif-medium", 0);
}
