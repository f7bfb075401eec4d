/*
 * A plain mutable holder for a RecyclerView reference with scroll state, position, offset and an
 * enabled flag; it has no behaviour or checks.
 */
package com.belretec.messenger.support;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewHolderState {
    public boolean enabled;
    public int offset;
    public int position;
    public RecyclerView recyclerView;
    public int scrollState;
}
