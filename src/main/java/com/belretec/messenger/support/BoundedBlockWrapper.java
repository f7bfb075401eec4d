/*
 * Builds a one-argument function that, given a DrawScopeHolder, attaches a BoundedBlockElement
 * carrying the stored block and enabled flag. It also attaches a size calculator derived from the
 * scope and a tint built from IconDefaults.DEFAULT and the stored timeout. The result of
 * scope.attach is returned as the function's value.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BoundedBlockWrapper extends Lambda implements Function1 {
    public final long timeoutMillis;
    public final Function0 block;
    public final boolean enabled;

    public BoundedBlockWrapper(long j, Function0 function0, boolean z) {
        super(1);
        this.timeoutMillis = j;
        this.block = function0;
        this.enabled = z;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawScopeHolder scope = (DrawScopeHolder) obj;
        // Uses half the source height, so a source 48 units tall gives 24.
        SizeCalculator sizeCalculator = IteratorsB.create(scope, Size2.getHeight(scope.source.getSize()) / 2.0f);
        IconTint iconTint = ((IconDefaults.Companion) null).create(IconDefaults.DEFAULT, this.timeoutMillis);
        return scope.attach(new BoundedBlockElement(this.block, this.enabled, sizeCalculator, iconTint));
    }
}
