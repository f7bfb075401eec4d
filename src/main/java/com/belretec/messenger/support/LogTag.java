/*
 * Immutable wrapper for a tag name attached to log lines.
 */
package com.belretec.messenger.support;

/** A tag that log lines carry. */
public final class LogTag {
    public final String name;

    public LogTag(String name) {
        this.name = name;
    }
}
