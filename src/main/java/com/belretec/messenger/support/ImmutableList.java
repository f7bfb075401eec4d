/*
 * Random-access proto list base whose constructor always passes false to AbstractProtoList.
 */
package com.belretec.messenger.support;

import java.util.RandomAccess;

public abstract class ImmutableList extends AbstractProtoList implements RandomAccess, ProtoListMarker {
    protected ImmutableList() {
        super(false);
    }
}
