/*
 * Four logging levels share one signature: a category, a message and a throwable, which are all
 * handed to the implementation.
 */
package com.belretec.messenger.support;

public interface LogSink {
    void debug(LogCategory category, Message2 message, Throwable throwable);

    void error(LogCategory category, Message2 message, Throwable throwable);

    void info(LogCategory category, Message2 message, Throwable throwable);

    void warn(LogCategory category, Message2 message, Throwable throwable);
}
