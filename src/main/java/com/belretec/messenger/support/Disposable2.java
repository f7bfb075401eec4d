/*
 * A single-method disposal contract, which SessionFactory.createSession returns.
 */
package com.belretec.messenger.support;

public interface Disposable2 {
    void dispose();
}
