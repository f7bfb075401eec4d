/*
 * Abstract list base that joins AbstractBaseList with IndexedListContract and the RandomAccess
 * marker.
 */
package com.belretec.messenger.support;

import java.util.RandomAccess;

public abstract class AbstractRandomList extends AbstractBaseList implements IndexedListContract, RandomAccess {
}
