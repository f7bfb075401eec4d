/*
 * Implements AdapterContract without declaring any members of its own.
 */
package com.belretec.messenger.support;

public class NoOpAdapter implements AdapterContract {
}
