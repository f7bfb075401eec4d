/*
 * Supplies locale settings and finds a Locale for a given string.
 */
package com.belretec.messenger.support;

import java.util.Locale;

public interface LocaleProvider {
    LocaleSet getLocaleSettings();

    Locale findLocale(String str);
}
