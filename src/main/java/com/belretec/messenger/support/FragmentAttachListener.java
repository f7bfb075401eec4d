/*
 * Forwards each fragment attach notification to host's own onAttachFragment, so host receives
 * attach callbacks for the fragments passed in.
 */
package com.belretec.messenger.support;

import androidx.fragment.app.Fragment;

public final class FragmentAttachListener implements OnAttachListener {
    public final Fragment host;

    public FragmentAttachListener(Fragment fragment) {
        this.host = fragment;
    }

    @Override
    public final void onAttachFragment(Fragment fragment) {
        this.host.onAttachFragment(fragment);
    }
}
