/*
 * Declares a single method that merges two strings into one.
 */
package com.belretec.messenger.support;

public interface StringCombiner {
    String combine(String str, String str2);
}
