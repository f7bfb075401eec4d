/*
 * Kotlin one-argument callback that cancels the wrapped Retrofit call when it is invoked with a
 * throwable.
 */
package com.belretec.messenger.support;

import retrofit2.Call;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CancelHandler extends Lambda implements Function1 {
    public final int mode;
    public final Call target;

    public CancelHandler(Call call, int i) {
        super(1);
        this.mode = i;
        this.target = call;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object o) {
        // All three mode branches behave the same: the argument is cast to Throwable, then the
        // call is cancelled. A non-Throwable argument fails the cast before cancel runs, while
        // null passes the cast.
        switch (this.mode) {
            case 0:
                Throwable th2 = (Throwable) o;
                this.target.cancel();
                break;
            case 1:
                Throwable th3 = (Throwable) o;
                this.target.cancel();
                break;
            default:
                Throwable th4 = (Throwable) o;
                this.target.cancel();
                break;
        }
        // Returns Unit to satisfy the Function1 result type.
        return Unit.INSTANCE;
    }
}
