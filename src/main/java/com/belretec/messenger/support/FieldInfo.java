package com.belretec.messenger.support;

import java.lang.reflect.Field;

/**
 * Holds a name with its reflected field and a descriptor; all three are final.
 */
public final class FieldInfo {
    public final String name;
    public final Field field;
    public final eM0 descriptor;

    public FieldInfo(String name, Field field, eM0 descriptor) {
        this.name = name;
        this.field = field;
        this.descriptor = descriptor;
    }
}
