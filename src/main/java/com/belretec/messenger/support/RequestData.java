package com.belretec.messenger.support;

/** Marker of a request's data. */
public interface RequestData {
}
