package com.belretec.messenger.support;

/**
 * The owner a component keeps a reference to.
 */
public interface ComponentOwner {
}
