/*
 * Binds the overview view binding to the base fragment's container view.
 */
package com.belretec.messenger.support

class OverviewBindingFactory : Function1<BaseFragment, OverviewFragmentBinding> {
    override fun invoke(fragment: BaseFragment): OverviewFragmentBinding =
        OverviewFragmentBinding.bind(fragment.getBaseContainer())
}
