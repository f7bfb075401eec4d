/*
 * Queries that return declared, orphan and related collections for a TypeInfo; the last query also
 * takes a ScopeContext.
 */
package com.belretec.messenger.support;

import java.util.Collection;

public interface TypeCollector {
    Collection getDeclared(TypeInfo typeInfo);

    Collection getOrphans(TypeInfo typeInfo);

    Collection getRelated(TypeInfo typeInfo);

    Collection getRelatedFor(ScopeContext scopeContext, TypeInfo typeInfo);
}
