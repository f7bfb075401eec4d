/*
 * Lazily creates one shared instance with double-checked locking. The volatile field lets the
 * unlocked first check see a fully built object.
 */
package com.belretec.messenger.support;

/**
 * The shared logger instance.
 */
public final class Logger4 {
    private static volatile Logger4 instance;

    public static Logger4 getInstance() {
        if (instance == null) {
            synchronized (Logger4.class) {
                if (instance == null) {
                    instance = new Logger4();
                }
            }
        }
        return instance;
    }
}
