package com.belretec.messenger.support

/** The name of an annotation argument (null for the single unnamed one). */
interface AnnotationArgumentName
