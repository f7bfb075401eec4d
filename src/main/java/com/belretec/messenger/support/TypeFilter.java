/*
 * One-method contract taking a raw Class, so callers may pass any class.
 */
package com.belretec.messenger.support;

/** Tells whether a message class is supported. */
public interface TypeFilter {
    boolean supports(Class cls);
}
