/*
 * Adapts a platform LocaleList to LocaleListAccess by delegating each query to the wrapped list.
 * Equality compares the two unwrapped lists through PlatformHelper.
 */
package com.belretec.messenger.support;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListWrapper implements LocaleListAccess {
    public final LocaleList localeList;

    public LocaleListWrapper(Object obj) {
        // The constructor casts its argument, so anything other than a LocaleList throws
        // ClassCastException.
        this.localeList = (LocaleList) obj;
    }

    @Override
    public final String toLanguageTags() {
        return this.localeList.toLanguageTags();
    }

    @Override
    public final Object unwrap() {
        return this.localeList;
    }

    @Override
    public final boolean equals(Object obj) {
        // The comparison uses the other object's unwrapped platform list, and hashCode below also
        // delegates to the wrapped list.
        return PlatformHelper.localeListEquals(((LocaleListAccess) obj).unwrap(), this.localeList);
    }

    @Override
    public final Locale get(int i) {
        return this.localeList.get(i);
    }

    @Override
    public final int hashCode() {
        return this.localeList.hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return this.localeList.isEmpty();
    }

    @Override
    public final int size() {
        return this.localeList.size();
    }

    @Override
    public final String toString() {
        return this.localeList.toString();
    }
}
