package com.belretec.messenger.support;

/** The wall clock. */
public final class WallClock {
}
