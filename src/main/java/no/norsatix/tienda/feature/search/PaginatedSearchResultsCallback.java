/*
 * Stateless Function1 that casts its argument to List and returns countActiveFilters' result for
 * it; any argument that is not a List throws ClassCastException.
 */
package no.norsatix.tienda.feature.search;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PaginatedSearchResultsCallback implements Function1 {

    public PaginatedSearchResultsCallback() {
    }

    @Override
    public final Object invoke(Object value) {
        List facets = (List) value;
        return PaginatedProductSearch$3.countActiveFilters(facets);
    }
}
