package com.belretec.messenger.support

/**
 * Targets an animator has still to animate to.
 */
interface PendingAnimation
