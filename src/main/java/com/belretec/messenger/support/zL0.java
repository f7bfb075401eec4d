package com.belretec.messenger.support;

/** The type variable a resolver resolves. */
public interface zL0 {
}
