package com.belretec.messenger.support

import java.lang.reflect.Field

/**
 * Constructor reference that wraps each Field in a ReflectedField.
 */
val FieldMemberFactory: (Field) -> ReflectedField = ::ReflectedField
