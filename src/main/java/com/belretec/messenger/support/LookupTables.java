/*
 * Holds an enum-keyed map and a hash map; the constructor keeps its first and third arguments.
 */
package com.belretec.messenger.support;

import java.util.EnumMap;
import java.util.HashMap;

public final class LookupTables {
    public final EnumMap enumMap;
    public final HashMap map;

    public LookupTables(EnumMap enumMap, HashMap hashMap, HashMap hashMap2) {
        this.enumMap = enumMap;
        this.map = hashMap2;
    }
}
