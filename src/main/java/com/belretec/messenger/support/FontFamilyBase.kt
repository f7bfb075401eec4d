package com.belretec.messenger.support

/** Base of the font families (as Compose's FontFamily): whether the family can load synchronously; the second argument is unused. */
abstract class FontFamilyBase(val canLoadSynchronously: Boolean, @Suppress("UNUSED_PARAMETER") marker: Any?)
