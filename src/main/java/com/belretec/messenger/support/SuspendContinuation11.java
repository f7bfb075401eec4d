/*
 * Continuation for SearchArticlesLoader.load. It stores the resumed result, sets the sign bit of
 * state, and calls load again with itself so the loader can resume.
 */
package com.belretec.messenger.support;

public final class SuspendContinuation11 extends ContinuationImpl {
    public LoaderBase.Callback callback;
    public int label;
    public Object result;
    public int state;
    public final SearchArticlesLoader loader;

    public SuspendContinuation11(SearchArticlesLoader loader, ContinuationImpl continuation) {
        super(continuation);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.loader.load(null, this);
    }
}
