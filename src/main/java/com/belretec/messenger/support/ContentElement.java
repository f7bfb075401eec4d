package com.belretec.messenger.support;

/** Marks an element of reflected content. */
public interface ContentElement {
}
