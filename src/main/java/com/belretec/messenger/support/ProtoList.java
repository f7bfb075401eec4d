package com.belretec.messenger.support;

import java.util.RandomAccess;

public abstract class ProtoList extends ProtoListBase implements MutableProtoList, RandomAccess {
}
