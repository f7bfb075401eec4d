/*
 * Turns a Name into scope members, with kind choosing the result: 0 builds a property for a field,
 * 1 lists the visible methods with that name, 2 reduces methods that share a signature and adds
 * the non-declared ones, and any other kind gathers properties. All branches read and extend the
 * same JavaMemberScope. When the scope has a delegateScope, kinds 0 and 1 return its answer
 * without building anything.
 */
package com.belretec.messenger.support

import java.lang.reflect.Modifier

class MemberResolver(val scope: JavaMemberScope, val kind: Int) : BaseLambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        // Every branch casts arg to Name, so any other argument throws ClassCastException.
        when (kind) {
            0 -> {
                // Resolves the field with the given name into a property descriptor
                val name = arg as Name
                val delegate = scope.delegateScope
                if (delegate != null) {
                    return delegate.declaredField(name)
                }
                // A name with no field gives null, and so does a field that is an enum constant.
                val field = scope.memberIndex().findField(name) ?: return null
                val javaField = (field as ReflectFieldElement).javaField
                if (javaField.isEnumConstant) {
                    return null
                }
                val element = field as ReflectMemberElement
                // A non-final field becomes a mutable property, which never gets an initializer
                // below.
                val isVar = !Modifier.isFinal(element.member().modifiers)
                val context = scope.context
                val annotations = AnnotationLookup.resolve(context, field)
                val owner = scope.ownerDescriptor()
                val visibility = VisibilityMapping.toDescriptorVisibility(element.visibility())
                val fieldName = element.name()
                val components = context.components
                // The last argument is true only for a field that is both final and static.
                val property = FieldBackedProperty.create(
                    owner,
                    annotations,
                    visibility,
                    isVar,
                    fieldName,
                    (components.sourceFactory as ReflectSourceFactory).sourceFor(field),
                    Modifier.isFinal(element.member().modifiers) && Modifier.isStatic(element.member().modifiers)
                )
                property.initialize(null, null, null, null)
                val javaType = ReflectedType.create(javaField.genericType)
                val attributes = TypeAttributesFactory.attributes(TypeUsageKind.COMMON)
                val type = context.typeResolver.transform(javaType, attributes)
                if ((BuiltIns.isPrimitiveType(type) || BuiltIns.isConstructedFrom(type, BuiltInFqNames.string))
                    && Modifier.isFinal(element.member().modifiers)
                ) {
                    Modifier.isStatic(element.member().modifiers)
                }
                // The property is given the resolved type and the scope's dispatch receiver, with
                // no type parameters.
                property.setType(type, emptyList(), scope.dispatchReceiver(), null, emptyList())
                val propertyType = property.type
                // Only constant-like values get a lazily computed initializer
                if (!property.isVariable && !ErrorTypes.isError(propertyType)) {
                    if (!NullabilityChecks.acceptsNullable(propertyType)) {
                        val builtIns = BuiltInsLookup.builtInsOf(property)
                        if (!BuiltIns.isPrimitiveType(propertyType)) {
                            val checker = TypeEquality.DEFAULT
                            if (!checker.equalTypes(builtIns.stringType(), propertyType)
                                && !checker.equalTypes(builtIns.builtInClass("Number").defaultType(), propertyType)
                                && !checker.equalTypes(builtIns.anyType(), propertyType)
                                && !UnsignedTypeCheck.isUnsigned(propertyType)
                            ) {
                                return property
                            }
                        }
                    }
                    property.setInitializer(null, FieldInitializer(scope, field, property, 1))
                }
                return property
            }
            1 -> {
                // Resolves the methods declared with the given name
                val name = arg as Name
                val delegate = scope.delegateScope
                if (delegate != null) {
                    return delegate.declaredFunctions(name)
                }
                // Only methods that pass isVisibleFunction are kept, and addExtraDeclaredFunctions
                // may then add more entries under the same name.
                val result = ArrayList<ScopeFunction>()
                for (method in scope.memberIndex().findMethods(name)) {
                    val function = scope.resolveMethod(method)
                    if (scope.isVisibleFunction(function)) {
                        result.add(function)
                    }
                }
                scope.addExtraDeclaredFunctions(name, result)
                return result
            }
            2 -> {
                // Functions sharing a signature are reduced to the most specific ones
                val name = arg as Name
                // The LinkedHashSet drops duplicate functions and keeps their order, which the
                // grouping and the final list follow.
                val functions = LinkedHashSet(scope.declaredFunctions(name))
                val groups = LinkedHashMap<String, MutableList<ScopeFunction>>()
                for (function in functions) {
                    // Functions whose signature keys match fall into one group, in order of first
                    // appearance.
                    val key = SignatureKeys.describe(function, 2)
                    groups.getOrPut(key) { ArrayList() }.add(function)
                }
                for (group in groups.values) {
                    // A single-member group stays unchanged; a larger group is replaced by the
                    // most specific members, which are re-added at the end of the set.
                    if (group.size != 1) {
                        val kept = OverrideFilter.mostSpecific(group, OverrideSelector.INSTANCE)
                        functions.removeAll(group)
                        functions.addAll(kept)
                    }
                }
                // Non-declared functions are added after the reduction, so they are never grouped.
                scope.addNonDeclaredFunctions(functions, name)
                val context = scope.context
                return context.components.signatureEnhancer.enhance(context, functions).toList()
            }
            else -> {
                // Collects the properties with the given name
                val name = arg as Name
                val properties = ArrayList<ScopeProperty>()
                // A name with no field adds nothing, and the list can still be filled by
                // non-declared properties.
                CollectionUtils.addIfNotNull(properties, scope.declaredField(name))
                scope.addNonDeclaredProperties(name, properties)
                // Properties of an annotation class are returned without signature enhancement.
                return if (DescriptorKinds.isKind(scope.ownerDescriptor(), DeclarationKind.ANNOTATION_CLASS)) {
                    properties.toList()
                } else {
                    val context = scope.context
                    context.components.signatureEnhancer.enhance(context, properties).toList()
                }
            }
        }
    }
}
