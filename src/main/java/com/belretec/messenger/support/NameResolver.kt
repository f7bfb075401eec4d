package com.belretec.messenger.support

/** Resolves the string and qualified-name indexes of a class's metadata. */
interface NameResolver
