package com.belretec.messenger.support;

/** Parent of the resolver types. */
public interface ParentType {
}
