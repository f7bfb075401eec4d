/*
 * Routes a failure exception to one of two helpers chosen by kind, passing the stored callback
 * with it. Kind 0 goes to onSignInFailure and any other value goes to onSavePasswordFailure.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.feature.login.OneTapLoginKt;

public final class FailureCallback implements Hq1 {
    public final int kind;
    public final Function1 callback;

    public FailureCallback(int i, Function1 function1) {
        this.kind = i;
        this.callback = function1;
    }

    @Override
    public final void c(Exception exc) {
        switch(this.kind) {
            case 0: {
                OneTapLoginKt.onSignInFailure(this.callback, exc);
                return;
            }
            default: {
                OneTapLoginKt.onSavePasswordFailure(this.callback, exc);
                return;
            }

        }
    }
}
