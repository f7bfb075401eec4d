package com.belretec.messenger.support;

/** The attributes a view component exposes. */
public interface ViewAttributes {
}
