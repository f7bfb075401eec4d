package com.belretec.messenger.support;

/** The type of a typed value. */
public interface ValueType {
}
