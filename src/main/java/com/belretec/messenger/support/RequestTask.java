package com.belretec.messenger.support;

/**
 * A request task a RequestFactory creates.
 */
public interface RequestTask {
}
