package com.belretec.messenger.support;

/** An item that a pair matcher compares. */
public interface MatchItem {
}
