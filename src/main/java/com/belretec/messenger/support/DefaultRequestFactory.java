package com.belretec.messenger.support;

/**
 * The default request factory of RequestFactory.
 */
public final class DefaultRequestFactory {
}
