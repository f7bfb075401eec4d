package com.belretec.messenger.support;

/**
 * Marks a module version policy.
 */
public interface SelectionPolicy {
}
