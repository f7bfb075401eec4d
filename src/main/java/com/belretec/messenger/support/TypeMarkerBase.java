package com.belretec.messenger.support;

/** Marks a type of the reflection's type system. */
public interface TypeMarkerBase {
}
