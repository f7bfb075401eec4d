package com.belretec.messenger.support;

/** An annotation found on an AnnotatedMember. */
public interface AnnotationInfo {
}
