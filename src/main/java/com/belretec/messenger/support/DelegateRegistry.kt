/*
 * Holds a list of delegates that only clearDelegates changes; every other callback does nothing.
 */
package com.belretec.messenger.support

class DelegateRegistry : SizedComponent, DelegateHost {
    val delegates: ArrayList<Any?> = ArrayList()

    override fun initialize() {}
    override fun clearDelegates() { delegates.clear() }
    override fun registerDelegateProvider(delegateProvider: Listener4) {}
    override fun onSizeChanged(w: Int, h: Int) {}
}
