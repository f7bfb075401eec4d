package com.belretec.messenger.support;

import java.util.RandomAccess;

/**
 * Declares RandomAccess, so callers may index into it directly. Subclasses supply addDouble.
 */
public abstract class DoubleList extends ProtoListBase implements RandomAccess, MutableProtoList {
    public abstract void addDouble(double d);
}
