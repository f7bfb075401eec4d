/*
 * Static helpers over x81 map fields: sizing every entry for one field number, merging a second
 * map into a first, and clearing the d flag. mergeMapFields calls d() on the target first whenever
 * its d flag is false, the state makeImmutable leaves it in, and returns whichever map received
 * the entries.
 */
package com.belretec.messenger.support;

import java.util.Map;
import java.util.Set;

public final class MapFieldUtil {
    public static int computeMapSize(int i, Object obj, Object obj2) {
        int i2 = 0;
        x81 mapField = (x81) obj;
        MapEntryMetadata mapEntryMetadata = (MapEntryMetadata) obj2;
        if (mapField.isEmpty()) {
            return 0;
        }
        for (Map.Entry entry : (Set<Map.Entry>) mapField.entrySet()) {
            mapEntryMetadata.getClass();
            int t = CodedSizeUtil.t(i);
            int a = MapEntryMetadata.a(mapEntryMetadata.a, entry.getKey(), entry.getValue());
            // Each entry adds CodedSizeUtil.t of the field number, plus CodedSizeUtil.v of the
            // entry size a, plus a itself; an empty map returns 0 early.
            t += CodedSizeUtil.v(a) + a;
            i2 += t;
        }
        return i2;
    }

    public static x81 mergeMapFields(Object obj, Object obj2) {
        x81 mapField = (x81) obj;
        x81 mapField2 = (x81) obj2;
        if (!mapField2.isEmpty()) {
            if (!mapField.d) {
                mapField = mapField.d();
            }
            mapField.b();
            if (!mapField2.isEmpty()) {
                mapField.putAll(mapField2);
            }
        }
        return mapField;
    }

    public static void makeImmutable(Object obj) {
        x81 mapField = (x81) obj;
        mapField.d = false;
    }
}
