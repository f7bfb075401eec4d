/*
 * Single-method contract: perform runs with a flow lambda and a continuation handle and returns an
 * object.
 */
package com.belretec.messenger.support;

public interface AsyncOperation {
    Object perform(FlowTransformLambda flowTransformLambda, ContinuationHandle continuation);
}
