/*
 * Holds a list of item entries stored exactly as passed in.
 */
package com.belretec.messenger.support;

import java.util.List;

public class ItemListHolder2 {
    public final List items;

    public ItemListHolder2(List<ItemEntry> list) {
        this.items = list;
    }
}
