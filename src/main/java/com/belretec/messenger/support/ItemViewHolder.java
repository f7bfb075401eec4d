/*
 * View binding for a LinearLayoutCompat row holding a title and a subtitle TextView; getRoot
 * returns the layout.
 */
package com.belretec.messenger.support;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class ItemViewHolder implements androidx.viewbinding.ViewBinding {
    public final LinearLayoutCompat root;
    public final TextView subtitle;
    public final TextView title;

    /**
     * The first TextView is the title and the second is the subtitle.
     */
    public ItemViewHolder(LinearLayoutCompat linearLayoutCompat, TextView textView, TextView textView2) {
        this.root = linearLayoutCompat;
        this.title = textView;
        this.subtitle = textView2;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
