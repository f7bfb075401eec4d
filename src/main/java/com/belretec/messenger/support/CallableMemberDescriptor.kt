package com.belretec.messenger.support

/** A callable member descriptor, as the most-specific-override selection passes it around. */
interface CallableMemberDescriptor
