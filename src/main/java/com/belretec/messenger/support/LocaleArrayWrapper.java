/*
 * A read-only LocaleListAccess backed by the given array. The array is kept as is, not copied, so
 * later changes to it show through.
 */
package com.belretec.messenger.support;

import java.util.Arrays;
import java.util.Locale;

/**
 * A locale list over a plain array of locales, for platforms without {@code android.os.LocaleList}.
 */
public final class LocaleArrayWrapper implements LocaleListAccess {
    public final Locale[] locales;

    public LocaleArrayWrapper(Locale[] locales) {
        this.locales = locales;
    }

    @Override
    public final Object unwrap() {
        // Gives null because no platform list object stands behind this wrapper.
        return null;
    }

    @Override
    public final Locale get(int index) {
        // An out-of-range index, including a negative one, gives null instead of throwing.
        return (index >= 0 && index < this.locales.length) ? this.locales[index] : null;
    }

    @Override
    public final boolean isEmpty() {
        return this.locales.length == 0;
    }

    @Override
    public final int size() {
        return this.locales.length;
    }

    @Override
    public final String toLanguageTags() {
        StringBuilder sb = new StringBuilder();
        // Joins the tags with commas and no spaces; for example, en-US and nb-NO give en-US,nb-NO.
        for (int i = 0; i < this.locales.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(this.locales[i].toLanguageTag());
        }
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal only to another wrapper whose array matches element by element in the same order;
        // hashCode follows the same rule.
        return obj instanceof LocaleArrayWrapper && Arrays.equals(this.locales, ((LocaleArrayWrapper) obj).locales);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.locales);
    }

    @Override
    public final String toString() {
        return "[" + toLanguageTags() + "]";
    }
}
