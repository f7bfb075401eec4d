package com.belretec.messenger.support

/** A class's metadata message, as read from its @Metadata annotation. */
interface ClassProto
