package com.belretec.messenger.support;

/**
 * Callback receiving an Event through its single onEvent method.
 */
public interface Listener3 {
    void onEvent(Event event);
}
