/*
 * Single-method contract that maps one object to another.
 */
package com.belretec.messenger.support;

public interface Converter {
    Object convert(Object obj);
}
