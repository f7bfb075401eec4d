package com.belretec.messenger.support;

public abstract class CopyableMessage implements Cloneable {
    public abstract LiteBuilder createCopy();

    @Override // java.lang.Object
    public Object clone() {
        return createCopy();
    }
}
