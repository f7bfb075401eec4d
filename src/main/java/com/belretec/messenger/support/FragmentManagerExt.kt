/*
 * Swaps a fragment into the activity's root content view.
 */
package com.belretec.messenger.support

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Puts [fragment] as the activity's content, tagged with its class name. */
fun FragmentManager.showFragment(fragment: Fragment) {
    // replace removes any fragments already in that container, and commit only schedules the
    // change rather than applying it immediately.
    beginTransaction()
        .replace(android.R.id.content, fragment, fragment.javaClass.name)
        .commit()
}
