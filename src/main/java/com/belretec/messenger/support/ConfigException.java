/*
 * A checked exception that carries only a message string.
 */
package com.belretec.messenger.support;

public final class ConfigException extends Exception {
    public ConfigException(String str) {
        super(str);
    }
}
