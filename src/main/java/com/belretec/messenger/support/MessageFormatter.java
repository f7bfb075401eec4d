/*
 * Pairs a MessageSource with a MessageTemplate built from that source's runtime class, a format
 * string and its arguments.
 */
package com.belretec.messenger.support;

public final class MessageFormatter {
    public final MessageSource target;
    public final MessageTemplate formatter;

    public MessageFormatter(final MessageSource target, final String format, final Object[] args) {
        this.target = target;
        this.formatter = new MessageTemplate(target.getClass(), format, args);
    }

}
