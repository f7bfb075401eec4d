package com.belretec.messenger.support;

/** Marker of an entry's limits (see {@link AbstractEntry}). */
public interface CodeInfo {
}
