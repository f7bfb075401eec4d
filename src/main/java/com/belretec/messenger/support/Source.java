package com.belretec.messenger.support;

/** A source that a source holder keeps. */
public interface Source {
}
