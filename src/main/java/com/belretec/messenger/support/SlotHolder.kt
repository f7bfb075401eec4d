package com.belretec.messenger.support

/** Holds slots. */
interface SlotHolder
