/*
 * Declares one callback that receives a wM event.
 */
package com.belretec.messenger.support;

public interface EventListener {
    void onEvent(wM event);
}
