package com.belretec.messenger.support

import java.lang.reflect.Field

/** A Java field seen by the reflection code. */
class ReflectedField(val member: Field)
