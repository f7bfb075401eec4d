/*
 * Creates request tasks from parameters and a retry count, and provides one shared default
 * factory.
 */
package com.belretec.messenger.support;

public interface RequestFactory {
    public static final DefaultRequestFactory DEFAULT_FACTORY = new DefaultRequestFactory();

    RequestTask create(RequestParams params, int retryCount);
}
