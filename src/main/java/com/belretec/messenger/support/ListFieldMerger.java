/*
 * Merges and freezes list fields located by raw offset inside MessageBase objects.
 */
package com.belretec.messenger.support;

import java.util.List;

public final class ListFieldMerger extends ListFieldSchema {
    @Override
    public final void makeImmutableListAt(long offset, Object object) {
        ((AbstractProtobufList) (ProtobufList) UnsafeUtil.getObject(offset, object)).isMutable = false;
    }

    @Override
    public final void mergeListsAt(MessageBase message, MessageBase other, long offset) {
        ProtobufList field1 = (ProtobufList) UnsafeUtil.getObject(offset, message);
        List list = (ProtobufList) UnsafeUtil.getObject(offset, other);
        int size = field1.size();
        int size2 = list.size();
        // For example, 2 items in message plus 3 in other yield 5, with the first list copied if
        // it is frozen. When message's list is empty, other's list object is stored as is and
        // shared.
        if (size > 0 && size2 > 0) {
            if (!((AbstractProtobufList) field1).isMutable) {
                field1 = field1.mutableCopyWithCapacity(size2 + size);
            }
            field1.addAll(list);
        }
        UnsafeUtil.putObject(offset, message, size > 0 ? field1 : list);
    }
}
