/*
 * Callback set for item changes: start and clear, plus add, move, remove, select and update of one
 * item.
 */
package com.belretec.messenger.support;

public interface ItemListener {
    void onClear();

    void onItemAdded(Item item);

    void onItemMoved(Item item);

    void onItemRemoved(Item item);

    void onItemSelected(Item item);

    void onItemUpdated(Item item);

    void onStart();
}
