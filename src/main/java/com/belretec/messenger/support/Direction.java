/*
 * Protobuf enum whose getNumber returns each constant's wire code: IN is 0, OUT is 1, INV is 2.
 */
package com.belretec.messenger.support;

import com.google.protobuf.Internal;

public enum Direction implements Internal.EnumLite {
    IN(0),
    OUT(1),
    INV(2);
    
    public final int code;

    Direction(int i) {
        this.code = i;
    }

    @Override
    public final int getNumber() {
        return this.code;
    }
}
