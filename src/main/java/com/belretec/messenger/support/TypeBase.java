package com.belretec.messenger.support;

/** The base of an Annotated declaration. */
public interface TypeBase {
}
