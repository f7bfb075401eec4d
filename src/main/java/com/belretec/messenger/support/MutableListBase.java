/*
 * Only sets the isMutable flag inherited from ProtoList, taking the value from the subclass's
 * constructor argument.
 */
package com.belretec.messenger.support;

/** Base of the array-backed protobuf lists: a {@link ProtoList} that starts mutable or not as its creator says. */
public abstract class MutableListBase extends ProtoList {
    protected MutableListBase(boolean isMutable) {
        this.isMutable = isMutable;
    }
}
