/*
 * Gives the flag's current value as an untyped Object on each call.
 */
package com.belretec.messenger.support;

/** Supplies a flag's current value. */
public interface LongSupplier {

    Object get();
}
