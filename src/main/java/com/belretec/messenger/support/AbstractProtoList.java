package com.belretec.messenger.support;

import java.util.RandomAccess;

public abstract class AbstractProtoList extends BaseProtoList implements MutableProtoList, RandomAccess {
    protected AbstractProtoList() {
        super();
    }

    protected AbstractProtoList(boolean isMutable) {
        super(isMutable);
    }
}
