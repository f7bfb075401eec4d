/*
 * Each call to createSession returns a new ArrayKey built around this factory.
 */
package com.belretec.messenger.support;

public final class SessionFactory extends SessionFactoryBase {
    public final Disposable2 createSession() {
        return new ArrayKey(this);
    }
}
