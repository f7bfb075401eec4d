package com.belretec.messenger.support;

/** The kind of value an argument spec describes. */
public interface ArgumentType {
}
