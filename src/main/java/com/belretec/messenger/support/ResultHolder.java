package com.belretec.messenger.support;

/** Holds a result. */
public abstract class ResultHolder {
    /** A result value. */
    public interface Value {
    }
}
