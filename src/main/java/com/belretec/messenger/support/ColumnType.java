/*
 * Names the two kinds of value a stored column can hold.
 */
package com.belretec.messenger.support;

/** The type of a stored column. */
public enum ColumnType {
    STRING,
    INT64
}
