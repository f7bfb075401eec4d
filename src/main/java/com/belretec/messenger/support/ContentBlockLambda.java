/*
 * A zero-argument Kotlin function that builds content from its builder, always with
 * ContentKind.DEFAULT and SizeDefaults.standard.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class ContentBlockLambda extends Lambda implements Function0 {
    public final ContentFactory.Builder owner;

    public ContentBlockLambda(ContentFactory.Builder builder) {
        // An arity of 0 matches Function0.
        super(0);
        this.owner = builder;
    }

    @Override
    public final Object invoke() {
        ContentKind kind = ContentKind.DEFAULT;
        SizeSpec size = SizeDefaults.standard;
        return this.owner.build(kind, size);
    }
}
