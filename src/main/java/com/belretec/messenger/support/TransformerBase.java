package com.belretec.messenger.support;

/** The base of a Transformer (which maps a value given an input). */
public interface TransformerBase {
}
