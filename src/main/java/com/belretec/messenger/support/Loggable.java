/*
 * Empty interface declaring no members, so implementing it adds no obligations.
 */
package com.belretec.messenger.support;

public interface Loggable {}
