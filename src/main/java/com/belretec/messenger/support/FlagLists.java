/*
 * A static shared list wrapped by synchronizedList. Single calls are locked, but iterating
 * requires holding the list's own lock by hand.
 */
package com.belretec.messenger.support;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The registered cached flags, refreshed together by CachedFlag. */
public final class FlagLists {
    public static final List<CachedFlag> flags = Collections.synchronizedList(new ArrayList<>());

    private FlagLists() {
    }
}
