/*
 * Mutable holder of one person's fields; every field is public, starts at its Java default (null
 * or false) and is set directly.
 */
package com.belretec.messenger.support;

import androidx.core.graphics.drawable.IconCompat;

/** A person of a messaging-style notification, as {@link PersonBuilder} builds it. */
public class PersonInfo {
    public CharSequence name;
    public IconCompat icon;
    public String uri;
    public String key;
    public boolean isBot;
    public boolean isImportant;
}
