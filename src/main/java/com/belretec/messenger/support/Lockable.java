/*
 * Declares lock and unlock, which take no arguments and return nothing.
 */
package com.belretec.messenger.support;

public interface Lockable {
    void lock();

    void unlock();
}
