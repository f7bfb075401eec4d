/*
 * Stateless callback that casts its argument to NetworkResponse.Failure and returns the result of
 * the getMore ignoreFailure target.
 */
package no.norsatix.tienda.core.ui.block.compose;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.api.base.NetworkResponse;

public final class NetworkFailureFunction1 implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return BlockViewModel$getMore$2.invoke$ignoreFailure((NetworkResponse.Failure) obj);
    }
}
