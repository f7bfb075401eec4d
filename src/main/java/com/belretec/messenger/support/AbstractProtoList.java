/*
 * Abstract base for protobuf lists. It adds the ProtobufList contract and the RandomAccess marker
 * on top of BaseProtoList, and passes the mutability flag upward unchanged.
 */
package com.belretec.messenger.support;

import java.util.RandomAccess;

import com.google.protobuf.Internal;

public abstract class AbstractProtoList extends BaseProtoList implements Internal.ProtobufList, RandomAccess {
    protected AbstractProtoList() {
        super();
    }

    protected AbstractProtoList(boolean isMutable) {
        super(isMutable);
    }
}
