/*
 * Single-method interface that exposes a current value as an untyped Object.
 */
package com.belretec.messenger.support;

public interface ConsentStateFlow {

	Object getValue();
}
