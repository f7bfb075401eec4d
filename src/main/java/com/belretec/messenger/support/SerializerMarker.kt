package com.belretec.messenger.support

/** Marks an older constructor form kept for callers compiled against it (PopupSettings). */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CONSTRUCTOR)
annotation class SerializerMarker
