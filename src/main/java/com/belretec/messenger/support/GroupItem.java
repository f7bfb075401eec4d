package com.belretec.messenger.support;

/** Marker of an item of an {@link ItemGroup}. */
public interface GroupItem {
}
