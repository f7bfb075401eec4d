package com.belretec.messenger.support

/**
 * Base of a destination's navigation arguments; declares no members.
 */
abstract class NavArgs
