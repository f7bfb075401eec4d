/*
 * Adds no members of its own; it only makes a type a subtype of UiEvent.
 */
package com.belretec.messenger.support;

public interface ServiceContract extends UiEvent {}
