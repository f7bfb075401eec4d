/*
 * The Continuation parameter and the Object return are the Java form of a Kotlin suspend function.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.Continuation;

/** Moves a pager to a page, animated with a {@link MotionSpec}. */
public interface PagerController {
    Object animateToPage(int page, float pageOffsetFraction, MotionSpec spec, Continuation<?> continuation);
}
