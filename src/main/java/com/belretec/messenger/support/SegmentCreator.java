/*
 * Function reference to SemaphoreSegments.createSegment, shared as INSTANCE; invoke unboxes the
 * first argument as the segment id and casts the second to the previous SemaphoreSegment.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function2;

public final class SegmentCreator extends FunctionReferenceBase implements Function2 {
    public static final SegmentCreator INSTANCE = new SegmentCreator(2, SemaphoreSegments.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    public SegmentCreator(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        long longValue = ((Number) obj).longValue();
        SemaphoreSegment semaphoreSegment = (SemaphoreSegment) obj2;
        int i = SemaphoreSegments.segmentConstant;
        // Builds the segment directly from the id, the previous segment and 0.
        return new SemaphoreSegment(longValue, semaphoreSegment, 0);
    }
}
