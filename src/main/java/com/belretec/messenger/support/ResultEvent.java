package com.belretec.messenger.support;

/** Marker of what a {@link ResultListener} receives. */
public interface ResultEvent {
}
