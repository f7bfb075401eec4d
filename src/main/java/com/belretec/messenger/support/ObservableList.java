/*
 * List contract with added copy, indexed getItem, registerListener taking a ByteString, and
 * snapshot.
 */
package com.belretec.messenger.support;

import com.google.protobuf.ByteString;
import java.util.List;

public interface ObservableList extends List {

    ObservableList copy();

    Object getItem(int index);

    void registerListener(ByteString value);

    List snapshot();
}
