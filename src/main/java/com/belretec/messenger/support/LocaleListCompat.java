/*
 * Wraps a list of locales behind LocaleListAccess, using the platform LocaleList on API 24 and up
 * and a plain locale array below that. Equality, hashing and text all delegate to that wrapper.
 */
package com.belretec.messenger.support;

import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat {
    /**
     * Built from no locales when the class loads, and returned for null or empty tag strings.
     */
    public static final LocaleListCompat EMPTY = forLocales();
    public final LocaleListAccess localeList;

    public LocaleListCompat(LocaleListAccess delegate) {
        localeList = delegate;
    }

    public static LocaleListCompat forLocales(Locale... locales) {
        if (Build.VERSION.SDK_INT >= 24) {
            LocaleList list = new LocaleList(locales);
            return new LocaleListCompat(new LocaleListWrapper(list));
        }
        return new LocaleListCompat(new LocaleArrayWrapper(locales));
    }

    public static LocaleListCompat forLanguageTags(String list) {
        if (list != null && !list.isEmpty()) {
            // The -1 limit keeps trailing empty parts, so "en-US,fr," gives three tags with the
            // last one empty; tags are not trimmed before parsing.
            String[] tags = list.split(",", -1);
            Locale[] locales = new Locale[tags.length];
            for (int i = 0; i < locales.length; i++) {
                locales[i] = Locale.forLanguageTag(tags[i]);
            }
            return forLocales(locales);
        }
        return EMPTY;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof LocaleListCompat) {
            LocaleListAccess otherDelegate = ((LocaleListCompat) other).localeList;
            return localeList.equals(otherDelegate);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return localeList.hashCode();
    }

    @Override
    public final String toString() {
        return localeList.toString();
    }
}
