/*
 * List marker type that also declares RandomAccess and adds subListAt, which returns the same kind
 * of list from an index.
 */
package com.belretec.messenger.support;

import java.util.List;
import java.util.RandomAccess;

public interface ListWithRandomAccess extends List, RandomAccess {

    ListWithRandomAccess subListAt(int index);
}
