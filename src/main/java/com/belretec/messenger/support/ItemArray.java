/*
 * Presents an array of group items as an ItemGroup; the array is stored as given, not copied.
 */
package com.belretec.messenger.support;

import androidx.annotation.NonNull;

public final class ItemArray implements ItemGroup {
    public final GroupItem[] array;

    public ItemArray(@NonNull GroupItem[] items) {
        this.array = items;
    }
}
