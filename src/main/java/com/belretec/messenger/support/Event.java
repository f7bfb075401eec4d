package com.belretec.messenger.support;

/** An event that a listener receives. */
public interface Event {
}
