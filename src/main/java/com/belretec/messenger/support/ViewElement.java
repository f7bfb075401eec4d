package com.belretec.messenger.support;

/** An element of a view tree. */
public interface ViewElement {
}
