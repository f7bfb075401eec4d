package com.belretec.messenger.support;

import java.util.List;

public interface ItemList<T> extends List<T>, MutableIteratorMarker {
}
