package com.belretec.messenger.support;

/** Marker of a group of {@link GroupItem}s. */
public interface ItemGroup {
}
