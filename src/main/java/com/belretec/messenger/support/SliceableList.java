/*
 * Random-access list that can produce another SliceableList from a count.
 */
package com.belretec.messenger.support;

import java.util.List;
import java.util.RandomAccess;

public interface SliceableList
        extends List,
                RandomAccess {
    public SliceableList slice(int count);
}
