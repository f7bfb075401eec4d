/*
 * Holds the suspended state of IdentityVerifier.verifyIdentity. On resume it stores the incoming
 * result, sets the top bit of state, and re-enters verifyIdentity with itself. Nothing here sets
 * owner or tag.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VerifyIdentityContinuation extends ContinuationImpl {
    public IdentityVerifier owner;
    public String tag;
    public Object result;
    public int state;
    public final IdentityVerifier receiver;

    public VerifyIdentityContinuation(IdentityVerifier identityVerifier, ContinuationImpl continuation) {
        super(continuation);
        this.receiver = identityVerifier;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= 0x80000000;
        return this.receiver.verifyIdentity(this);
    }
}
