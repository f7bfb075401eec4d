/*
 * Counts a CountDownLatch down once each time a Play services Task completes, whether it
 * succeeded, failed or was cancelled, so a waiting thread can continue.
 */
package com.belretec.messenger.support;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;

public final class CompletionLatchListener implements OnCompleteListener
{
    public final CountDownLatch d;
    
    public CompletionLatchListener(final CountDownLatch d) {
        this.d = d;
    }
    
    @Override
    public final void onComplete(final Task task) {
        this.d.countDown();
    }
}
