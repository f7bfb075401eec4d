/*
 * Function object that maps a Java class to the string `ClassDescriptors.descriptorOf` returns for
 * it.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda

object ClassNameMapper : Lambda<String>(1), Function1<Class<*>, String> {
    override fun invoke(p1: Class<*>) = ClassDescriptors.descriptorOf(p1)
}
