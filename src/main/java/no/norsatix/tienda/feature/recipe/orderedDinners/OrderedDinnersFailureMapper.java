/*
 * A stateless one-argument function that casts its argument to NetworkResponse.Failure and returns
 * what OrderedDinnersUseCase$loadMore$2.ignoreFailure returns.
 */
package no.norsatix.tienda.feature.recipe.orderedDinners;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.api.base.NetworkResponse;

public final class OrderedDinnersFailureMapper implements Function1 {
    public final Object invoke(Object obj) {
        return OrderedDinnersUseCase$loadMore$2.ignoreFailure((NetworkResponse.Failure) obj);
    }
}
