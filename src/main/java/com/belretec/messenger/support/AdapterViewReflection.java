/*
 * Looks up three hidden list-selection methods by reflection once, when the class is first loaded,
 * and makes each accessible so callers can invoke them through the public fields. The lookups run
 * in a fixed order, so a failed lookup leaves that field and the later ones null.
 */
package com.belretec.messenger.support;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import java.lang.reflect.Method;

public abstract class AdapterViewReflection {
    public static final Method positionSelectorMethod;
    public static final Method setSelectedPositionIntMethod;
    public static final Method setNextSelectedPositionIntMethod;
    /**
     * True only when all three lookups succeeded, so callers should check it before using any
     * method.
     */
    public static final boolean available;

    static {
        // Methods found before a failing lookup stay set
        boolean x = false;
        Method a1 = null, a2 = null, a3 = null;
        try {
            a1 = AbsListView.class.getDeclaredMethod(
                    "positionSelector", int.class, View.class, boolean.class, float.class, float.class);
            a1.setAccessible(true);
            a2 = AdapterView.class.getDeclaredMethod("setSelectedPositionInt", int.class);
            a2.setAccessible(true);
            a3 = AdapterView.class.getDeclaredMethod("setNextSelectedPositionInt", int.class);
            a3.setAccessible(true);
            x = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        positionSelectorMethod = a1;
        setSelectedPositionIntMethod = a2;
        setNextSelectedPositionIntMethod = a3;
        available = x;
    }
}
