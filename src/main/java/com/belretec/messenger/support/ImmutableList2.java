/*
 * Abstract random-access list base that passes false to BaseList and carries the ImmutableListType
 * marker.
 */
package com.belretec.messenger.support;

import java.util.RandomAccess;

public abstract class ImmutableList2 extends BaseList implements RandomAccess, ImmutableListType {
    protected ImmutableList2() {
        super(false);
    }
}
