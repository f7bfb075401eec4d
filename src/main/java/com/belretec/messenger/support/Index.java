/*
 * Lookups over indexed members by MemberName: first, all or last match, plus key, value and entry
 * sets.
 */
package com.belretec.messenger.support;

import java.util.Collection;
import java.util.Set;

public interface Index {
    Set keys();

    IndexedMember findFirst(MemberName key);

    Collection findAll(MemberName key);

    IndexedRecord findLast(MemberName key);

    Set values();

    Set entries();

}
