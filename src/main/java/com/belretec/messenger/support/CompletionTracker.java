/*
 * A single public boolean, false at construction, with no synchronization of its own.
 */
package com.belretec.messenger.support;

/** Records whether the work it tracks has finished. */
public class CompletionTracker {
    public boolean finished;
}
