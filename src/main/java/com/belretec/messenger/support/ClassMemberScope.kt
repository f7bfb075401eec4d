/*
 * Builds name-keyed lookups over a CompositeSpec's functions, properties and classes once at
 * construction, keeping only members the filters accept. Functions are grouped so overloads
 * sharing a name stay together, while properties and classes map one name to one descriptor. The
 * function and property name sets are recomputed from jClass on each call, whereas the class name
 * set is the map's own key set.
 */
package com.belretec.messenger.support

/**
 * Indexes the functions, properties and classes of [jClass] by name.
 * Functions pass through [functionFilter], properties and classes through [memberFilter].
 */
open class ClassMemberScope(
    private val jClass: CompositeSpec,
    private val memberFilter: (MemberDescriptor) -> Boolean
) : Index {
    private val functionFilter: (FunctionDescriptor) -> Boolean = { memberFilter(it) }
    private val functionsByName: Map<Name, List<FunctionDescriptor>>
    private val propertiesByName: Map<Name, PropertyDescriptor>
    private val classesByName: Map<Name, ClassDescriptor>

    init {
        functionsByName = jClass.functions.asSequence()
            .filter(functionFilter)
            .groupBy { it.name }

        // When two properties or two classes share a name, associateBy keeps the last one and
        // drops the earlier.
        propertiesByName = jClass.properties.asSequence()
            .filter(memberFilter)
            .associateBy { it.name }

        classesByName = jClass.classes
            .filter(memberFilter)
            .associateBy { it.name }
    }

    final override fun keys(): Set<Name> = jClass.functions.asSequence()
        .filter(functionFilter)
        .mapTo(LinkedHashSet()) { it.name }

    final override fun findFirst(name: Name): PropertyDescriptor? = propertiesByName[name]

    final override fun findAll(name: Name): Collection<FunctionDescriptor> = functionsByName[name] ?: emptyList()

    final override fun findLast(name: Name): ClassDescriptor? = classesByName[name]

    final override fun values(): Set<Name> = classesByName.keys

    final override fun entries(): Set<Name> = jClass.properties.asSequence()
        .filter(memberFilter)
        .mapTo(LinkedHashSet()) { it.name }
}
