package com.belretec.messenger.support;

/** Marker of lists read by index. */
public interface IndexedListContract {
}
