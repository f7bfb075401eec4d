/*
 * An empty interface that declares no methods.
 */
package com.belretec.messenger.support;

public interface Sink {

}
