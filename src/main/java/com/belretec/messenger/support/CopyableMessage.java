/*
 * Makes clone() return a fresh builder copy from createCopy, which each subclass must supply.
 */
package com.belretec.messenger.support;

public abstract class CopyableMessage implements Cloneable {
    public abstract com.google.protobuf.GeneratedMessageLite.Builder createCopy();

    @Override // java.lang.Object
    public Object clone() {
        return createCopy();
    }
}
