package com.belretec.messenger.support

/** Listens to a slot holder. */
interface SlotListener
