/*
 * Maps a string key to a value of any type.
 */
package com.belretec.messenger.support;

public interface StringLookup {
    Object lookup(String key);
}
