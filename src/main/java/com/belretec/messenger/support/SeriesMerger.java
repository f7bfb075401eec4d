/*
 * A one-argument Kotlin lambda that places up to two LayoutNode2 nodes on the builder it receives.
 * The first node goes before the second, each with 0 and its own stored offset, and a null node is
 * skipped. The lambda always returns Unit.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SeriesMerger extends Lambda implements Function1 {
    public final LayoutNode2 first;
    public final int firstOffset;
    public final LayoutNode2 second;
    public final int secondOffset;

    public SeriesMerger(LayoutNode2 first, int i, LayoutNode2 second, int i2) {
        // The 1 passed to Lambda is the arity that Function1 expects.
        super(1);
        this.first = first;
        this.firstOffset = i;
        this.second = second;
        this.secondOffset = i2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        LayoutNode2.LayoutNodeBuilder builder = (LayoutNode2.LayoutNodeBuilder) obj;
        LayoutNode2 firstNode = this.first;
        if (firstNode != null) {
            LayoutNode2.LayoutNodeBuilder.placeAt(builder, firstNode, 0, this.firstOffset);
        }
        LayoutNode2 secondNode = this.second;
        if (secondNode != null) {
            LayoutNode2.LayoutNodeBuilder.placeAt(builder, secondNode, 0, this.secondOffset);
        }
        return Unit.INSTANCE;
    }
}
