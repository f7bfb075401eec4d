/*
 * Produces placeholder class descriptors for classes that could not be found, so code asking for a
 * class by ID still gets a descriptor back. resolveClass wraps its arguments in a ClassRequest and
 * looks it up in a memoized function. For a nested class ID, that function first resolves the
 * outer class the same way. For a top-level ID, it takes an empty package fragment for the
 * package, which is also memoized per package name. The resulting NotFoundClassDescriptor is a
 * final, public class with no members whose only supertype is Any.
 */
package com.belretec.messenger.support

class ClassResolver(
    private val storageManager: StorageManager,
    private val module: ModuleDescriptor,
) {
    /**
     * Cache key; typeParametersCount gives the type parameter count for this class first, then for
     * each enclosing class going outward.
     */
    data class ClassRequest(val classId: ClassId, val typeParametersCount: List<Int>)

    private val packageFragments =
        storageManager.createMemoizedFunction<FqName, PackageFragmentDescriptor> { fqName ->
            EmptyPackageFragmentDescriptor(module, fqName)
        }

    private val classCache =
        storageManager.createMemoizedFunction<ClassRequest, ClassDescriptor> { (classId, typeParametersCount) ->
            val outerClassId = classId.outerClassId
            val container: DeclarationDescriptor =
                if (outerClassId != null) {
                    // Drops this class's own count so the outer class gets the rest; for
                    // Outer.Inner with [1, 2], Inner gets one type parameter and Outer is resolved
                    // with [2].
                    resolveClass(outerClassId, typeParametersCount.drop(1))
                } else {
                    packageFragments(classId.packageFqName)
                }
            // isNestedClass becomes the descriptor's isInner flag, and an empty count list gives
            // zero type parameters.
            NotFoundClassDescriptor(
                storageManager,
                container,
                classId.shortClassName,
                classId.isNestedClass,
                typeParametersCount.firstOrNull() ?: 0,
            )
        }

    fun resolveClass(classId: ClassId, typeParametersCount: List<Int>): ClassDescriptor =
        classCache(ClassRequest(classId, typeParametersCount))

    /**
     * Placeholder descriptor for a class that could not be found.
     */
    class NotFoundClassDescriptor(
        storageManager: StorageManager,
        container: DeclarationDescriptor,
        name: Name,
        private val isInner: Boolean,
        typeParameterCount: Int,
    ) : ClassDescriptorBase(storageManager, container, name, SourceElement.NO_SOURCE, false) {
        // Generates invariant parameters named T0, T1 and so on, with default bounds; a count of 3
        // gives T0, T1 and T2 at indices 0 to 2.
        private val declaredTypeParameters =
            (0 until typeParameterCount).map { index ->
                TypeParameterDescriptorImpl.createWithDefaultBound(
                    this,
                    Variance.INVARIANT,
                    Name.identifier("T$index"),
                    index,
                    storageManager,
                )
            }

        // Any is the only supertype of the placeholder.
        private val typeConstructor = ClassTypeConstructorImpl(
            this,
            computeConstructorTypeParameters(),
            setOf(builtIns.any.defaultType),
            storageManager,
        )

        override fun getSealedSubclasses(): Collection<ClassDescriptor> = emptyList()

        override fun isFun(): Boolean = false

        override fun getUnsubstitutedPrimaryConstructor(): ClassConstructorDescriptor? = null

        override fun getStaticScope(): MemberScope = MemberScope.Empty

        override fun getCompanionObjectDescriptor(): ClassDescriptor? = null

        override fun getUnsubstitutedMemberScope(kotlinTypeRefiner: KotlinTypeRefiner): MemberScope = MemberScope.Empty

        override fun getKind(): ClassKind = ClassKind.CLASS

        override fun getTypeConstructor(): TypeConstructor = typeConstructor

        override fun getModality(): Modality = Modality.FINAL

        override val annotations: Annotations
            get() = Annotations.EMPTY

        override fun getVisibility(): DescriptorVisibility = DescriptorVisibilities.PUBLIC

        override fun isExpect(): Boolean = false

        override fun isInner(): Boolean = isInner

        override fun isExternal(): Boolean = false

        override fun isInline(): Boolean = false

        override fun getValueClassRepresentation(): ValueClassRepresentation? = null

        override fun getDeclaredTypeParameters(): List<TypeParameterDescriptor> = declaredTypeParameters

        override fun isData(): Boolean = false

        override fun isActual(): Boolean = false

        override fun getConstructors(): Collection<ClassConstructorDescriptor> = emptySet()

        override fun isValue(): Boolean = false

        override fun toString(): String = "class $name (not found)"

        override fun isCompanionObject(): Boolean = false
    }
}
