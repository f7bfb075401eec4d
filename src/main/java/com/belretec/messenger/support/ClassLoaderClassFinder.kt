/*
 * Looks up a Kotlin class by ClassId through the given class loader and wraps its reflected binary
 * form, returning null if either step yields nothing.
 */
package com.belretec.messenger.support

class ClassLoaderClassFinder(val classLoader: ClassLoader) : Dispatchable {
    val reflectionResolver = ReflectionResolver()

    override fun findKotlinClassOrContent(
        classId: ClassId,
        jvmMetadataVersion: JvmMetadataVersion
    ): KotlinClassFinderResult.KotlinClass? {
        val name = classId.relativeClassName.asString()
        // JVM binary names join nested classes with '$', so Outer.Inner becomes Outer$Inner before
        // the package is prefixed.
        var q: String = name.replace('.', '$')
        if (!classId.packageFqName.isRoot()) {
            q = classId.packageFqName.toString() + "." + q
        }
        val java_class = FragmentUtils.tryLoadClass(classLoader, q)
        if (java_class != null) {
            val binaryClass = ReflectKotlinClass.factory.create(java_class)
            if (binaryClass != null) {
                return KotlinClassFinderResult.KotlinClass(binaryClass)
            }
        }
        return null
    }
}
