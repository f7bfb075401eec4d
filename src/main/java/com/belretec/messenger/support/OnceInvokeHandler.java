/*
 * Runs a handler on job cancellation at most once: the compareAndSet from 0 to 1 on
 * _invoked$volatile lets only the first onJobCancelled call, whether repeated or concurrent,
 * invoke the handler with the throwable. isStarted always reports true.
 */
package com.belretec.messenger.support;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class OnceInvokeHandler extends AbstractJobCoroutine
{
	public static final AtomicIntegerFieldUpdater invokedUpdater;
	private volatile int _invoked$volatile;
	public final Function1 handler;

	static
	{
		invokedUpdater = AtomicIntegerFieldUpdater.newUpdater(OnceInvokeHandler.class,"_invoked$volatile");
	}

	public OnceInvokeHandler(@NotNull final Function1<? super Throwable, Unit> handler)
	{
		this.handler = handler;
	}

	@Override
	public final void onJobCancelled(Throwable obj)
	{
		if (invokedUpdater.compareAndSet(this,0,1))
		{
			this.handler.invoke(obj);
		}
	}

	@Override
	public final boolean isStarted()
	{
		return true;
	}
}
