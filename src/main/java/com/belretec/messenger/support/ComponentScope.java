package com.belretec.messenger.support;

/** The scope a component lives in. */
public interface ComponentScope {
}
