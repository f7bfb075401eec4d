package com.belretec.messenger.support;

import kotlin.coroutines.CoroutineContext;

/**
 * A FlowSource that can produce further sources for a given context, count and overflow strategy.
 */
public interface ContextualFactory extends FlowSource {
	FlowSource createFor(CoroutineContext context, int count, OverflowStrategy strategy);
}
