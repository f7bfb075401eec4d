package com.belretec.messenger.support;

/** Refines a type for a module. */
public interface TypeRefiner {
}
