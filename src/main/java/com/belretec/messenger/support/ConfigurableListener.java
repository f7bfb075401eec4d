/*
 * A subtype of BaseListener that adds no methods of its own.
 */
package com.belretec.messenger.support;

public interface ConfigurableListener extends BaseListener {
}
