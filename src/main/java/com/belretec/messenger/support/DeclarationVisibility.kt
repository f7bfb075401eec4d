package com.belretec.messenger.support

/** Base of the visibilities a declaration descriptor carries. */
abstract class DeclarationVisibility
