package com.belretec.messenger.support

/**
 * A target that a [WrapperBase] wraps; declares no members.
 */
interface WrappedTarget
