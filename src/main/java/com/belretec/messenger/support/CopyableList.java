package com.belretec.messenger.support;

/** A protobuf list that can copy itself into a mutable list of a given capacity. */
public interface CopyableList extends MutableProtoList {
    @Override
    CopyableList mutableCopyWithCapacity(int capacity);
}
