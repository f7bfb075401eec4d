package com.belretec.messenger.support;

/** The category a {@link LogSink} line is logged under. */
public interface LogCategory {
}
