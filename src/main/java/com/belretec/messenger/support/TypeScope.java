package com.belretec.messenger.support;

/** The member scope of a type. */
public interface TypeScope {
}
