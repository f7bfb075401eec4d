package com.belretec.messenger.support;

/** Marks a member type. */
public interface MemberMarker {
}
