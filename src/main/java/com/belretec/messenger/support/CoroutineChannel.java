/*
 * Receiving side of a coroutine channel: values can be polled, received by suspending, iterated or
 * selected on, and the channel can be cancelled with a cause.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.ChannelIterator;
import kotlinx.coroutines.selects.SelectClause1;

import java.util.concurrent.CancellationException;

public interface CoroutineChannel {
  void cancel(CancellationException paramCancellationException);
  
  SelectClause1 getOnReceive();
  
  ChannelIterator iterator();
  
  Object pollValue();
  
  Object receiveWith(Continuation paramSuspendLambda);
  
  Object selectWith(SuspendLambdaBase paramSuspendLambdaBase);
}
