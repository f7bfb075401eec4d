/*
 * Builds a JVM descriptor from the name of a class's zero-length array type. For example, String
 * gives "Ljava/lang/String;" and int gives "I".
 */
package com.belretec.messenger.support

/** JVM type descriptors of classes ("I", "[J", "Ljava/lang/String;"). */
object ClassDescriptors {
    fun descriptorOf(klass: Class<*>): String {
        // void has no array type, so it cannot go through Array.newInstance.
        if (klass == Void.TYPE) {
            return "V"
        }
        // The name of the class's one-dimensional array type is "[" followed by its descriptor.
        return java.lang.reflect.Array.newInstance(klass, 0).javaClass.name.substring(1).replace('.', '/')
    }
}
