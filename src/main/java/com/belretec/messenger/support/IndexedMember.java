package com.belretec.messenger.support;

/** A member an Index finds first for a name. */
public interface IndexedMember {
}
