/*
 * Extends Listener without adding any members of its own.
 */
package com.belretec.messenger.support;

public interface Listener2 extends Listener {
}
