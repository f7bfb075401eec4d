package com.belretec.messenger.support;

/** The source a formatted message is keyed on. */
public interface MessageSource {
}
