/*
 * Single-method interface for a unit of work that takes no arguments and returns nothing.
 */
package com.belretec.messenger.support;

/**
 * The work a runnable task runs.
 */
public interface RunnableJob {
    void run();
}
