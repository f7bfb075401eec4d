package com.belretec.messenger.support;

/** The input of a source builder. */
public interface SourceInput {
}
