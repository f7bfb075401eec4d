/*
 * Single-method callback interface that delivers one result event.
 */
package com.belretec.messenger.support;

/** Receives a {@link ResultEvent}. */
public interface ResultListener {
    void onResult(ResultEvent event);
}
