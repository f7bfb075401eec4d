/*
 * Produces a result from a transform input and a value; both the value and the result are untyped.
 */
package com.belretec.messenger.support;

public interface Transformer extends TransformerBase {
    Object transform(TransformInput input, Object value);
}
