/*
 * A two-argument function reference named createSegment on SegmentHolder; invoking it unboxes a
 * long id and builds a new SegmentNode from that id and the given SegmentNode, with 0 as the third
 * argument.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function2;

public final class SegmentFactory extends FunctionReferenceBase implements Function2 {
    /**
     * The signature string is a JVM descriptor: it takes a long and a SemaphoreSegment and returns
     * a SemaphoreSegment.
     */
    public static final SegmentFactory CREATE_SEGMENT = new SegmentFactory(2, SegmentHolder.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    public SegmentFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        long j = ((Number) obj).longValue();
        SegmentNode segmentNode = (SegmentNode) obj2;
        int i = SegmentHolder.a;
        return new SegmentNode(j, segmentNode, 0);
    }
}
