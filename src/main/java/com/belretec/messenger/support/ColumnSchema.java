/*
 * An immutable holder of a record's key type, value type and default value, all set once in the
 * constructor. The default is a long whatever the value column type is.
 */
package com.belretec.messenger.support;

/** A stored record's schema: its key and value column types and a default value. */
public final class ColumnSchema {
    public final ColumnType keyType;
    public final ColumnType valueType;
    public final long defaultValue;

    public ColumnSchema(ColumnType keyType, ColumnType valueType, long defaultValue) {
        this.keyType = keyType;
        this.valueType = valueType;
        this.defaultValue = defaultValue;
    }
}
