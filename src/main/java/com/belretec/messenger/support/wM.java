package com.belretec.messenger.support;

/**
 * An event delivered to an EventListener.
 */
public interface wM {
}
