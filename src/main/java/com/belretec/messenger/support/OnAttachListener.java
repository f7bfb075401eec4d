/*
 * One callback that receives the attached Fragment itself, so listeners need no lookup to reach
 * it.
 */
package com.belretec.messenger.support;

import androidx.fragment.app.Fragment;

/** Told when a fragment is attached. */
public interface OnAttachListener {
    void onAttachFragment(Fragment fragment);
}
