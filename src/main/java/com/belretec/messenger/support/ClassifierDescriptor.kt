package com.belretec.messenger.support

/** Describes a classifier: a class, a type alias or a type parameter. */
interface ClassifierDescriptor
