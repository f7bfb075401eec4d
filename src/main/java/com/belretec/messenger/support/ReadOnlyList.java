/*
 * A List that also marks RandomAccess and adds slicing up to an end index.
 */
package com.belretec.messenger.support;

import java.util.List;
import java.util.RandomAccess;

public interface ReadOnlyList extends List, RandomAccess {
   ReadOnlyList slice(int endIndex);
}
