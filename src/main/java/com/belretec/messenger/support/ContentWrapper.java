package com.belretec.messenger.support;

/**
 * The value a scheduled future is made for.
 */
public class ContentWrapper {
}
