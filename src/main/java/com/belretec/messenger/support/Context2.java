package com.belretec.messenger.support;

/** The context a resource resolver resolves against. */
public interface Context2 {
}
