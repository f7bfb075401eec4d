/*
 * Passes both ways of constructing, the default one and the one with a mutability flag, straight
 * to ProtoListBase.
 */
package com.belretec.messenger.support;

/** Base of the protobuf repeated-field lists under the name AbstractProtoList extends. */
public abstract class BaseProtoList<E> extends ProtoListBase<E> {
    protected BaseProtoList() {
        super();
    }

    protected BaseProtoList(boolean isMutable) {
        super(isMutable);
    }
}
