/*
 * Combines the readable and writable source contracts into one type without adding members.
 */
package com.belretec.messenger.support;

public interface EditableSource extends ReadableSource, WritableSource {
}
