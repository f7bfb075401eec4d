package com.belretec.messenger.support;

/** The data a value holder keeps. */
public interface SourceData {
}
