package com.belretec.messenger.support;

/** The type a type-variable resolver gives. */
public interface Ku2 {
}
