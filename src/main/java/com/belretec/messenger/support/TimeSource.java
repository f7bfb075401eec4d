/*
 * Supplies the current time as a single long value.
 */
package com.belretec.messenger.support;

public interface TimeSource {

    long getTime();
}
