/*
 * Narrows the protobuf copy method so the copy keeps this interface's type.
 */
package com.belretec.messenger.support;

import com.google.protobuf.Internal;

/** A protobuf list that can copy itself into a mutable list of a given capacity. */
public interface CopyableList extends Internal.ProtobufList {
    @Override
    CopyableList mutableCopyWithCapacity(int capacity);
}
