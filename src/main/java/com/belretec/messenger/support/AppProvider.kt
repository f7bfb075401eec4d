package com.belretec.messenger.support

/** Marker of a class that provides the Firebase app. */
interface AppProvider
