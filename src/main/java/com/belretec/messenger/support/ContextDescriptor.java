/*
 * Extends ContextScope without adding any members of its own.
 */
package com.belretec.messenger.support;

public interface ContextDescriptor extends ContextScope {
}
