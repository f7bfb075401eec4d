/*
 * Immutable record of an owner class, a format string and an argument array. The array is stored
 * as given, so changes to it show through.
 */
package com.belretec.messenger.support;

/** A message template keyed on a class: its format and arguments. */
public final class MessageTemplate {
    public final Class<?> owner;
    public final String format;
    public final Object[] args;

    public MessageTemplate(Class<?> owner, String format, Object[] args) {
        this.owner = owner;
        this.format = format;
        this.args = args;
    }
}
