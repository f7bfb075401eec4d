package com.belretec.messenger.support;

/** A type that a type collector looks up related types for. */
public interface TypeInfo {
}
