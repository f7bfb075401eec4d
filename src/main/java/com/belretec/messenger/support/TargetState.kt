package com.belretec.messenger.support

/**
 * The state a map transition heads for.
 */
interface TargetState
