package com.belretec.messenger.support;

/** Marker of an entry's source (see {@link AbstractEntry}). */
public interface SourceInfo {
}
