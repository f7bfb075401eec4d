/*
 * Reflected property "superclasses": get takes a ClassDescriptor and returns the classifiers of
 * its supertypes that are themselves ClassDescriptors, dropping all others.
 */
package com.belretec.messenger.support

object SuperclassesProperty : ReflectedProperty() {
    override val name: String
        get() = "superclasses"
    override val owner: DeclarationContainer
        get() = KoinModules.factory.getOrCreateKotlinPackage(
            ClassHierarchy::class.java, "kotlin-reflection"
        )
    override val signature: String
        get() = "getSuperclasses(Lkotlin/reflect/KClass;)Ljava/util/List;"

    override operator fun get(receiver: Any?): Any? {
        // Any receiver that is not a ClassDescriptor, including null, throws ClassCastException
        // here.
        receiver as ClassDescriptor

        return receiver.supertypes
            .map { it.classifier }
            .mapNotNull { it as? ClassDescriptor }
    }
}
