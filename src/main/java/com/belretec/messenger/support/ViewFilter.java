/*
 * Single-method test that decides whether a given View is accepted.
 */
package com.belretec.messenger.support;

import android.view.View;

public interface ViewFilter {
    boolean accept(View element);
}
