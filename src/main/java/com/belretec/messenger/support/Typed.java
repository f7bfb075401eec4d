/*
 * Anything that can report its TypeRef through getType.
 */
package com.belretec.messenger.support;

public interface Typed {
    TypeRef getType();
}
