package com.belretec.messenger.support;

/**
 * The configuration a Play services client is given for failed connections.
 */
public interface ConnectionFailedAdapter {
}
