/*
 * Function0 whose result depends on kind. Kind 0 builds an intersection scope over a type
 * parameter's upper bounds. Kind 1 gathers every function and property of a member scope. Any
 * other kind returns target as a list.
 */
package com.belretec.messenger.support;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function0;

public final class LazyValueSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public LazyValueSupplier(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                TypeParameterScopeHolder scopeHolder = (TypeParameterScopeHolder) this.target;
                // The scope name embeds the parameter's name, so a parameter T gives "Scope for
                // type parameter T".
                String scopeName = "Scope for type parameter " + scopeHolder.name.asString();
                List upperBounds = scopeHolder.descriptor.getUpperBounds();
                return IntersectionScopes.factory.create(scopeName, upperBounds);
            case 1:
                NamedMemberScope memberScope = (NamedMemberScope) this.target;
                // A HashSet, so an element returned for more than one name is kept only once.
                HashSet result = new HashSet();
                for (MemberName memberName : (Set<MemberName>) memberScope.owner.memberNames.invoke()) {
                    // A null name or a null lookup result is reported with a code, and the call
                    // then ends with a NullPointerException.
                    if (memberName == null) {
                        NamedMemberScope.reportNull(5);
                        throw null;
                    }
                    Collection functions = (Collection) memberScope.functionsByName.invoke(memberName);
                    if (functions == null) {
                        NamedMemberScope.reportNull(7);
                        throw null;
                    }
                    result.addAll(functions);
                    Collection properties = (Collection) memberScope.propertiesByName.invoke(memberName);
                    if (properties == null) {
                        NamedMemberScope.reportNull(3);
                        throw null;
                    }
                    result.addAll(properties);
                }
                return result;
            default:
                // The cast is unchecked, so a target that is not a list fails here with
                // ClassCastException.
                return (List) this.target;
        }
    }
}
