/*
 * Ties a CameraUseCaseAdapter to a LifecycleOwner's lifecycle. At construction and on each start
 * or stop event it calls the adapter's c() or u(), depending on the lifecycle state. pause() and
 * resume() let callers hold it stopped regardless of lifecycle events. Use-case queries and
 * changes go through the adapter under lock, and pause and resume events pass false or true to the
 * adapter's d.k on API 24 and up.
 */
package com.belretec.messenger.support;

import androidx.lifecycle.LifecycleOwner;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.camera.core.internal.CameraUseCaseAdapter;

import java.util.Collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CameraLifecycleObserver implements LifecycleObserver, CameraAccess {
    public final Object lock = new Object();
    /**
     * Set by pause() and cleared by resume(); while it is true, start and stop events do not reach
     * the adapter.
     */
    public boolean stopped = false;
    public final LifecycleOwner lifecycleOwner;
    public final CameraUseCaseAdapter useCaseAdapter;

    public CameraLifecycleObserver(LifecycleOwner lifecycleOwner, CameraUseCaseAdapter adapter) {
        this.lifecycleOwner = lifecycleOwner;
        this.useCaseAdapter = adapter;
        // The adapter is put in step with the owner's current state before the observer is
        // registered.
        if (lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(LifecycleState.STARTED)) {
            adapter.c();
        } else {
            adapter.u();
        }

        lifecycleOwner.getLifecycle().addObserver(this);
    }

    /**
     * This getter and getCameraController read the adapter without taking lock, unlike the
     * use-case methods.
     */
    @Override
    public final CameraInfoHandle getCameraInfoHandle() {
        return useCaseAdapter.q0;
    }

    public final void addUseCases(Collection useCases) throws CameraUseCaseAdapter.CameraException {
        synchronized (lock) {
            useCaseAdapter.b(useCases);
        }
    }

    public final LifecycleOwner getLifecycleOwner() {
        synchronized (lock) {
            return lifecycleOwner;
        }
    }

    @Override
    public final CameraController getCameraController() {
        return useCaseAdapter.p0;
    }

    /**
     * Wraps the list from z() in a read-only view, so callers cannot modify it through the result.
     */
    public final List getUseCases() {
        synchronized (lock) {
            return Collections.unmodifiableList(useCaseAdapter.z());
        }
    }

    /**
     * Hands the current list from z() to D when the owner is destroyed, and removeAllUseCases does
     * the same on demand.
     */
    @OnLifecycleEvent(LifecycleEvent.ON_DESTROY)
    public void onDestroy(@NonNull LifecycleOwner lifecycleOwner) {
        synchronized (lock) {
            useCaseAdapter.D((ArrayList) useCaseAdapter.z());
        }
    }

    @OnLifecycleEvent(LifecycleEvent.ON_PAUSE)
    public void onPause(@NonNull LifecycleOwner lifecycleOwner) {
        // Below API 24, pause and resume events do nothing.
        if (Build.VERSION.SDK_INT >= 24) {
            useCaseAdapter.d.k(false);
        }
    }

    @OnLifecycleEvent(LifecycleEvent.ON_RESUME)
    public void onResume(@NonNull LifecycleOwner lifecycleOwner) {
        if (Build.VERSION.SDK_INT >= 24) {
            useCaseAdapter.d.k(true);
        }
    }

    @OnLifecycleEvent(LifecycleEvent.ON_START)
    public void onStart(@NonNull LifecycleOwner lifecycleOwner) {
        synchronized (lock) {
            if (!stopped) {
                useCaseAdapter.c();
            }
        }
    }

    @OnLifecycleEvent(LifecycleEvent.ON_STOP)
    public void onStop(@NonNull LifecycleOwner lifecycleOwner) {
        synchronized (lock) {
            if (!stopped) {
                useCaseAdapter.u();
            }
        }
    }

    public final boolean containsUseCase(UseCase useCase) {
        synchronized (lock) {
            return ((ArrayList) useCaseAdapter.z()).contains(useCase);
        }
    }

    /**
     * onStop runs before stopped is set, because onStop does nothing once stopped is true, so a
     * second pause has no effect; the lock is re-entrant, so the nested call does not block.
     */
    public final void pause() {
        synchronized (lock) {
            if (!stopped) {
                onStop(lifecycleOwner);
                stopped = true;
            }
        }
    }

    public final void removeAllUseCases() {
        synchronized (lock) {
            useCaseAdapter.D((ArrayList) useCaseAdapter.z());
        }
    }

    /**
     * stopped is cleared first so onStart is not skipped. The adapter restarts only if the owner
     * is at least STARTED; otherwise the next ON_START event restarts it.
     */
    public final void resume() {
        synchronized (lock) {
            if (stopped) {
                stopped = false;
                if (lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(LifecycleState.STARTED)) {
                    onStart(lifecycleOwner);
                }
            } else {
                return;
            }
        }
    }
}
