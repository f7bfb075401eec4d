package com.belretec.messenger.support;

import kotlinx.coroutines.channels.ChannelIterator;

import java.util.concurrent.CancellationException;

/**
 * The receiving side of a channel: iterate, poll, receive, select or cancel.
 */
public interface CoroutineChannel {
  void cancel(CancellationException paramCancellationException);
  
  ImageSlots getOnReceive();
  
  ChannelIterator iterator();
  
  Object pollValue();
  
  Object receiveWith(SuspendLambda paramSuspendLambda);
  
  Object selectWith(SuspendLambdaBase paramSuspendLambdaBase);
}
