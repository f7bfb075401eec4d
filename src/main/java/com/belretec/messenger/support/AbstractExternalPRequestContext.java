/*
 * The boxed Integer return lets a subclass answer null, which callers must check before unboxing.
 */
package com.belretec.messenger.support;

/** Context of an external purchase request: the product it started from, if any. */
public abstract class AbstractExternalPRequestContext {
    public abstract Integer getOriginAssociatedProductId();
}
