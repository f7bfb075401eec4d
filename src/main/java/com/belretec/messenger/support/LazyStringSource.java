/*
 * A list of strings that can also give a read-only view of itself and its raw underlying elements.
 */
package com.belretec.messenger.support;

import java.util.List;

/** A list of strings held lazily (protobuf's LazyStringList), with the members its views use. */
public interface LazyStringSource extends List {
    LazyStringSource getUnmodifiableView();

    List getUnderlyingElements();
}
