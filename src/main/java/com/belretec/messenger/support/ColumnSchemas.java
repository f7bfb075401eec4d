/*
 * Holds one shared default ColumnSchema made of a string and a 64-bit integer column type with a
 * zero long value.
 */
package com.belretec.messenger.support;

public abstract class ColumnSchemas {

    public static final ColumnSchema defaultSchema = new ColumnSchema(ColumnType.STRING, ColumnType.INT64, 0L);
}
