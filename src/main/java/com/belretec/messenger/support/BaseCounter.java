/*
 * Abstract Counter base holding a protected flags field that starts at zero.
 */
package com.belretec.messenger.support;

public abstract class BaseCounter implements Counter {
    private static boolean initialized;
    protected int flags = 0;
}
