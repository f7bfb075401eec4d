package com.belretec.messenger.support;

/** Maps long values to the keys {@link LongKeyComparator} orders them by. */
public interface LongKeyMapper extends LongKeySelector {
}
