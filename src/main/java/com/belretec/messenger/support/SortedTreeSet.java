/*
 * TreeSet that can only be built with a comparator, which then decides both element order and
 * which elements count as duplicates.
 */
package com.belretec.messenger.support;

import java.util.Comparator;
import java.util.TreeSet;

import org.jetbrains.annotations.NotNull;

public final class SortedTreeSet extends TreeSet {
    public SortedTreeSet(@NotNull Comparator<Object> comparator) {
        super(comparator);
    }
}
