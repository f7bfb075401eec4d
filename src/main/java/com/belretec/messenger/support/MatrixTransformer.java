/*
 * Single-method contract for transforming a float-array point against a given view.
 */
package com.belretec.messenger.support;

import android.view.View;

public interface MatrixTransformer {
    void transformPoint(View view, float[] point);
}
