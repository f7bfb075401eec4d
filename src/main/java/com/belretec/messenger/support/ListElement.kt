package com.belretec.messenger.support

/** An element of a list. */
interface ListElement
