/*
 * Saves a suspended auth request: invokeSuspend stores the resumed value, sets the top bit of
 * state to mark a resume, and re-enters sendAuthRequest on the target with null arguments.
 */
package com.belretec.messenger.support;

public final class FetchContinuation extends ContinuationImpl {
    public AuthSocketSender mapper;
    public String name;
    public String text;
    public Object result;
    public int state;
    public final AuthSocketSender target;

    public FetchContinuation(AuthSocketSender sender, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.target = sender;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= 0x80000000;
        return this.target.sendAuthRequest(null, null, this);
    }
}
