package com.belretec.messenger.support;

public interface SpanLayout {
    int computeSpan(int size, int space, LayoutDirection layoutDirection);
}
