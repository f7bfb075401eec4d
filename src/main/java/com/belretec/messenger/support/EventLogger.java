/*
 * level is a plain int whose scale is set by the implementation.
 */
package com.belretec.messenger.support;

/**
 * Logs a message at a log level.
 */
public interface EventLogger {
    void log(int level, String message);
}
