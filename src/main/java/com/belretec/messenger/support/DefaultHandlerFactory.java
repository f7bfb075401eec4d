package com.belretec.messenger.support;

/** The {@link HandlerFactory} used when none is set. */
public final class DefaultHandlerFactory implements HandlerFactory {
}
