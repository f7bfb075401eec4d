/*
 * Interface that adds no members to Closeable, so implementers need only close().
 */
package com.belretec.messenger.support;

import java.io.Closeable;

public interface CloseableResource extends Closeable {}
