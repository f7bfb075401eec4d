package com.belretec.messenger.support;

/**
 * A result delivered through a binder result callback.
 */
public class ResultParcel {
}
