/*
 * Acts as a lazily invoked supplier whose result depends on i. With 0 it maps the enum-constant
 * fields of the reflected class by name. With 1 it collects the class's declared classes through a
 * filter-and-map sequence. Any other value combines the scope's declared and additional members.
 */
package com.belretec.messenger.support

class ClassMembersProvider(val scope: ClassMemberScope, val i: Int) :
    Function0<Any?> {

    override fun invoke(): Any? {
        when(i) {
            0 -> {
                // Enum constants of the class, keyed by name
                val fields = (scope.source as ReflectedClass).fields as Iterable<ReflectedMember>
                // associateBy keeps the last field when two fields share a name.
                return fields.filter { item -> (item as ReflectedField).member.isEnumConstant }
                    .associateBy { item -> (item as ReflectedElement).name }
            }
            1 -> {
                val declaredClasses = (scope.source as ReflectedClass).klass.declaredClasses
                return SequenceHelpers.materialize(
                    SequenceHelpers.convert(
                        SequenceHelpers.select(ArrayHelpers.toSequence(declaredClasses), DeclaredClassFilter.instance),
                        DeclaredClassNameMapper.instance
                    )
                ).v0()
            }
            else -> {
                val owner: MemberScopeBase = scope
                return SetOperations.combine(owner.declared(), owner.additional())
            }
        }
    }
}
