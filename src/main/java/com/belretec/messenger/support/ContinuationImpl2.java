/*
 * Continuation used when StyleStateCollector.startCollect resumes. It records the value it is
 * resumed with and passes itself back into startCollect.
 */
package com.belretec.messenger.support;

public final class ContinuationImpl2 extends ContinuationImpl {

    public Object result;

    public int label;

    public final StyleStateCollector collector;

    public ContinuationImpl2(StyleStateCollector styleStateCollector, Continuation continuation) {
        super(continuation);
        this.collector = styleStateCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label before re-entering, leaving the lower bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.collector.startCollect(0, this);
    }
}
