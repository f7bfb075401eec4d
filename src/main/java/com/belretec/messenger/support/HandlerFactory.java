package com.belretec.messenger.support;

/** Makes the handlers that {@link HandlerSettings} configures. */
public interface HandlerFactory {
}
