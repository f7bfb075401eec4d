package com.belretec.messenger.support;

import java.util.AbstractList;

/** Base of the read-only lists. */
public abstract class AbstractBaseList extends AbstractList<Object> {
}
