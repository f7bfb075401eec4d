/*
 * Interface exposing a single float value, declared like an annotation member.
 */
package com.belretec.messenger.support;

public interface FloatAnnotation {
    float value();
}
