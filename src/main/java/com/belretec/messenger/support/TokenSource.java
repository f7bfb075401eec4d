package com.belretec.messenger.support;

/** The source a token reader reads from. */
public interface TokenSource {
}
