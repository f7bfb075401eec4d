package com.belretec.messenger.support;

/** A value that comparison lambdas receive. */
public interface ComparedValue {
}
