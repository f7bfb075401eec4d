package com.belretec.messenger.support

/** An argument of a Java annotation read by reflection, with its name. */
abstract class ReflectAnnotationArgument(val name: AnnotationArgumentName?)
