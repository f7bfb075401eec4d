/*
 * Read-only view of a layout's children and their decorated start and end edges.
 */
package com.belretec.messenger.support;

import android.view.View;

public interface LayoutAccessor {

    public int getDecoratedStart(View view);
    public int getChildCount();
    public int getParentEnd();
    public View getChildAt(int index);
    public int getDecoratedEnd(View view);
}
