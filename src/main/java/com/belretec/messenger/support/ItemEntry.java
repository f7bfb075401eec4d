package com.belretec.messenger.support;

/** An entry of an item list. */
public interface ItemEntry {
}
