package com.belretec.messenger.support;

/** Marks a source that can be subscribed to; declares no members. */
public interface Subscribable {
}
