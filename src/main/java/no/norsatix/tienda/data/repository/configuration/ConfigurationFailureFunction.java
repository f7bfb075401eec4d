/*
 * Stateless Function1 that casts its argument to NetworkResponse.Failure and returns whatever
 * ConfigurationDataSource$cloudFlow$1.ignoreFailure gives for it.
 */
package no.norsatix.tienda.data.repository.configuration;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.api.base.NetworkResponse;

public final class ConfigurationFailureFunction implements Function1 {
    @Override
    public final Object invoke(Object value) {
        return ConfigurationDataSource$cloudFlow$1.ignoreFailure((NetworkResponse.Failure) value);
    }
}
