/*
 * An immutable record that pairs a name with a reflective Field and the Moshi JsonAdapter kept for
 * that field.
 */
package com.belretec.messenger.support;

import com.squareup.moshi.JsonAdapter;
import java.lang.reflect.Field;

public final class FieldInfo {
    public final String name;
    public final Field field;
    public final JsonAdapter descriptor;

    public FieldInfo(String name, Field field, JsonAdapter descriptor) {
        this.name = name;
        this.field = field;
        this.descriptor = descriptor;
    }
}
