/*
 * Common read interface over a locale list; unwrap gives the underlying platform object where
 * there is one.
 */
package com.belretec.messenger.support;

import java.util.Locale;

/** Read access to a platform locale list. */
public interface LocaleListAccess {
    Object unwrap();

    Locale get(int index);

    boolean isEmpty();

    int size();

    String toLanguageTags();
}
