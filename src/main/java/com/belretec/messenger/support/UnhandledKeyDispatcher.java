/*
 * Finds the view that should receive an unhandled key event by searching the view tree. Only views
 * present in the views map are visited. A view's listener list is read from its tag, and a
 * non-empty list ends the search.
 */
package com.belretec.messenger.support;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

import no.norsatix.tienda.R;

public final class UnhandledKeyDispatcher {
    /**
     * Static, so one list is shared by all dispatcher instances.
     */
    public static final ArrayList listeners = new ArrayList();
    /**
     * Only views that are keys in this map are searched. While the map is null, every lookup
     * returns null.
     */
    public WeakHashMap views;

    public final View findKeyListenerTarget(View view) {
        WeakHashMap weakHashMap = this.views;
        if (weakHashMap != null && weakHashMap.containsKey(view)) {
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                // Children are searched depth-first from last to first index, so the child drawn
                // on top in default order is checked before those below it. A match in any child
                // wins over the parent's own listeners.
                for (int childCount = viewGroup.getChildCount() - 1; childCount >= 0; childCount--) {
                    View findKeyListenerTarget = findKeyListenerTarget(viewGroup.getChildAt(childCount));
                    if (findKeyListenerTarget != null) {
                        return findKeyListenerTarget;
                    }
                }
            }
            ArrayList arrayList = (ArrayList) view.getTag(R.id.tag_unhandled_key_listeners);
            if (arrayList != null) {
                int size = arrayList.size() - 1;
                if (size >= 0) {
                    // Any registered listener fails the cast
                    arrayList.get(size).getClass();
                    throw new ClassCastException();
                }
            }
        }
        // Reached when the view is not tracked or no tracked view in its subtree has listeners.
        return null;
    }

    public SparseArray sparseData;
    public WeakReference focusRef;
}
