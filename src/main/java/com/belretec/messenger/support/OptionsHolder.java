package com.belretec.messenger.support;

/** Marker of an entry's options (see {@link AbstractEntry}). */
public interface OptionsHolder {
}
