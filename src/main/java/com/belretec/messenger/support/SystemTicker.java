package com.belretec.messenger.support;

/** The system's ticker (a monotonic clock). */
public final class SystemTicker {
}
