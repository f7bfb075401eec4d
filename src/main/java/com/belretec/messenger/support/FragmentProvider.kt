/*
 * Returns the fragment it was built with on every call.
 */
package com.belretec.messenger.support

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = this.fragment
}
