package com.belretec.messenger.support;

/** The state a tracker plugin sees an event in. */
public interface EventState {
}
