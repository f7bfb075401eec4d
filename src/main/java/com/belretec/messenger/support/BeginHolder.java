/*
 * Keeps one shared Begin, built with a fresh Object token when the interface first initializes.
 */
package com.belretec.messenger.support;

public interface BeginHolder {
    Begin beginInstance = createBegin();

    static Begin createBegin() {
        Object token = new Object();
        return new Begin(token);
    }
}
