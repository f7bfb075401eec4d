package com.belretec.messenger.support;

/** The input a Transformer transforms a value with. */
public interface TransformInput {
}
