/*
 * Single-method contract that computes a span from a size, the available space and a layout
 * direction.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.unit.LayoutDirection;

public interface SpanLayout {
    int computeSpan(int size, int space, LayoutDirection layoutDirection);
}
