package com.belretec.messenger.support;

/** Provides actions. */
public interface ActionProvider {
}
