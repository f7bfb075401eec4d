package com.belretec.messenger.support;

/**
 * What a Play services client connects with.
 */
public interface ConnectOptions {
}
