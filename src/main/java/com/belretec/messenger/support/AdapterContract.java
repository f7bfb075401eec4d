package com.belretec.messenger.support;

/** The contract of an adapter. */
public interface AdapterContract {
}
