/*
 * Declares a WrapperBase subclass constructed from a WrappedTarget, adding no members.
 */
package com.belretec.messenger.support

class TargetWrapper(target: WrappedTarget) : WrapperBase()
