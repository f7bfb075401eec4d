package com.belretec.messenger.support;

/**
 * Base of the measurement components.
 */
public abstract class ComponentBase {
}
