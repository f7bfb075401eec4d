package com.belretec.messenger.support

/**
 * Base for a [DeclarationVisibility] that wraps another [Visibility].
 */
abstract class ForwardingResource(val delegate: Visibility) : DeclarationVisibility()
