package com.belretec.messenger.support

// Uses each descriptor itself as the handle when selecting the most specific one per overridable group.
object MostSpecificSelector : (CallableMemberDescriptor) -> CallableMemberDescriptor {

    /**
     * Identity mapping: returns the same descriptor it receives.
     */
    override fun invoke(descriptor: CallableMemberDescriptor): CallableMemberDescriptor = descriptor
}
