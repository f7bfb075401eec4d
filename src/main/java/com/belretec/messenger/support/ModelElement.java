package com.belretec.messenger.support;

/** An element of the model that AnnotatedMember extends. */
public interface ModelElement {
}
