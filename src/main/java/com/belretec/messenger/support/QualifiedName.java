package com.belretec.messenger.support;

/** A fully qualified name (package and class names joined by dots). */
public interface QualifiedName {
}
