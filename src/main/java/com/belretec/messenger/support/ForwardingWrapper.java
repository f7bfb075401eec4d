/*
 * Decorator for InfoProvider that forwards each call unchanged to the wrapped delegate. Subclasses
 * may override only the non-final methods: both getRotation overloads, getImplementationType and
 * getImplementation. The other methods are final, so listener handling, facing, id, quirks and
 * supported sizes always come straight from the delegate.
 */
package com.belretec.messenger.support;

import androidx.annotation.NonNull;

import java.util.List;

public class ForwardingWrapper implements InfoProvider {
    @NonNull
    public final InfoProvider delegate;

    public ForwardingWrapper(@NonNull InfoProvider delegate) {
        this.delegate = delegate;
    }

    @Override
    public int getRotation() {
        return this.delegate.getRotation();
    }

    @Override
    public String getImplementationType() {
        return this.delegate.getImplementationType();
    }

    @Override
    public InfoProvider getImplementation() {
        return this.delegate.getImplementation();
    }

    @Override
    public final void removeEventListener(EventListener2 eventListener2){
        this.delegate.removeEventListener(eventListener2);
    }

    @Override
    public final void addEventListener(Scheduler scheduler, EventCallback callback) {
        this.delegate.addEventListener(scheduler, callback);
    }

    @Override
    public final int getFacing() {
        return this.delegate.getFacing();
    }

    @Override
    public final String getId() {
        return this.delegate.getId();
    }

    @Override
    public int getRotation(int i) {
        return this.delegate.getRotation(i);
    }

    @Override
    public final DeviceQuirks getQuirks(){
        return this.delegate.getQuirks();
    }

    @Override
    public final List getSupportedSizes(int i) {
        return this.delegate.getSupportedSizes(i);
    }
}
