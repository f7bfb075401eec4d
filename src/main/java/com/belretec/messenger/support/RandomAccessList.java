/*
 * A random-access List that can return a slice from a start index.
 */
package com.belretec.messenger.support;

import java.util.List;
import java.util.RandomAccess;

public interface RandomAccessList<T> extends List<T>, RandomAccess {
    RandomAccessList<T> slice(int start);
}
