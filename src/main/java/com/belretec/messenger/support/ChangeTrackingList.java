/*
 * A List that can also take observers, produce snapshots and convert to a plain list.
 */
package com.belretec.messenger.support;

import java.util.List;

public interface ChangeTrackingList extends List {
    void addObserver(ByteSequence value);

    Object elementAt(int i);

    ChangeTrackingList snapshot();

    List toPlainList();
}
