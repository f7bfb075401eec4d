/*
 * A Flow that can also derive another Flow from a coroutine context, buffer count and overflow
 * strategy.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;

public interface ContextualFactory extends Flow {
	Flow createFor(CoroutineContext context, int count, BufferOverflow strategy);
}
