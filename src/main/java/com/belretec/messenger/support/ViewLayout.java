package com.belretec.messenger.support;

/** The layout a view component exposes. */
public interface ViewLayout {
}
