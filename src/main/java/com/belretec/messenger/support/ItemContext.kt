package com.belretec.messenger.support

/** The context an item handler is called with. */
interface ItemContext
