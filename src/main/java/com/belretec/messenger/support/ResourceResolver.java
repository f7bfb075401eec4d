/*
 * Contract that turns a context into an integer result.
 */
package com.belretec.messenger.support;

public interface ResourceResolver extends ParentType {
    int resolve(Context2 context);
}
