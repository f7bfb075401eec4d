/*
 * Declares the SDK's logging levels, listed from least to most output.
 */
package com.belretec.messenger

/**
 * How much the SDK logs; set with [DixaMessenger.Configuration.Builder.setLogLevel]. [NONE] by default.
 */
enum class LogLevel {
    NONE,
    ERROR,
    WARNING,
    ALL
}
