/*
 * Contract for a controller that holds a tracked set which callers can replace, extend and read,
 * with lifecycle steps such as begin, commit, pause and release.
 */
package com.belretec.messenger.support;

import java.util.LinkedHashSet;
import java.util.Set;

public interface TrackingController {
    void begin();

    void commit();

    void reset();

    void setTracked(Set set);

    void addTracked(LinkedHashSet set);

    void flush();

    void attach(TrackedElement element);

    void register(TrackingRequest request);

    void pause();

    void resume();

    Set getTracked();

    void observe(TrackingObserver observer);

    void release();
}
