package com.belretec.messenger.support;

/** The context a {@link JsonParser} parses within. */
public interface JsonContext {
}
