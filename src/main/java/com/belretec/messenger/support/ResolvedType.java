package com.belretec.messenger.support;

/** A resolved Kotlin type. */
public interface ResolvedType {
}
