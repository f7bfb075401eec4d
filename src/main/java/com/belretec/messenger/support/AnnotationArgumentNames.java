/*
 * Holds the constant only; the private constructor keeps anyone from making instances.
 */
package com.belretec.messenger.support;

/** Names of annotation arguments: {@code message} of {@code @Deprecated}. */
public final class AnnotationArgumentNames {
    public static final String messageName = "message";

    private AnnotationArgumentNames() {
    }
}
