/*
 * One public, unsynchronized slot that a lambda and its caller can both reassign.
 */
package com.belretec.messenger.support;

/** A mutable holder of one value, shared between a lambda and the code around it (like Kotlin's {@code Ref.ObjectRef}). */
public final class ConditionData {
    public Object value;
}
