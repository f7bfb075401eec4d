/*
 * Abstract protobuf list with random access. Subclasses implement addDouble, which takes a
 * primitive double.
 */
package com.belretec.messenger.support;

import java.util.RandomAccess;

import com.google.protobuf.Internal;

public abstract class DoubleList extends ProtoListBase implements RandomAccess, Internal.ProtobufList {
    public abstract void addDouble(double d);
}
