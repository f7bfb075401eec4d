package com.belretec.messenger.support;

/** The simple name of a member, as an Index keys its members. */
public interface MemberName {
}
