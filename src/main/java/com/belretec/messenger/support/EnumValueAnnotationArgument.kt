package com.belretec.messenger.support

/** An annotation argument whose value is an enum entry. */
interface EnumValueAnnotationArgument
