package com.belretec.messenger.support;

import androidx.core.util.Consumer;

/**
 * Receives the result of a surface request.
 */
public interface ResultConsumer extends Consumer<Object> {
}
