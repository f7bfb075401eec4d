/*
 * Declares one method that maps a stack-trace array to another array.
 */
package com.belretec.messenger.support;

/**
 * Crashlytics' way of trimming a stack trace before it is reported.
 */
public interface StackTraceTrimmer {
    StackTraceElement[] collapseRepeats(StackTraceElement[] stacktrace);
}
