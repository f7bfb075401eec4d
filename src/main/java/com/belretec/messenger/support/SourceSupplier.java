/*
 * Function0 whose result depends on kind. Kind 0 calls source.resolve() on every invocation; any
 * other kind returns the SourceHolder itself.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class SourceSupplier extends Lambda implements Function0 {
    public final SourceHolder source;

    public SourceSupplier(SourceHolder source, int kind) {
        super(0);
        this.kind = kind;
        this.source = source;
    }

    public final int kind;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                    return source.resolve();
            default:
                return this.source;
        }

    }
}
