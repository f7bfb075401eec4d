/*
 * Turns a NetworkResponse.Failure into a result through one of two
 * ConfigurationDataSource$cloudFlow$1 builders, both given the captured data source. Variant 0
 * uses sessionFailureResult, and any other variant uses configurationFailureResult.
 */
package no.norsatix.tienda.data.repository.configuration;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.api.base.NetworkResponse;

public final class ConfigurationFlowFunction implements Function1 {
    // Selects which lambda body this instance runs.
    public final int variant;
    /**
     * Whichever branch runs receives this same data source, fixed at construction.
     */
    public final ConfigurationDataSource dataSource;

    public ConfigurationFlowFunction(ConfigurationDataSource dataSource, int variant) {
        this.variant = variant;
        this.dataSource = dataSource;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.variant) {
            case 0:
                return ConfigurationDataSource$cloudFlow$1.sessionFailureResult(this.dataSource, (NetworkResponse.Failure) value);
            default:
                return ConfigurationDataSource$cloudFlow$1.configurationFailureResult(this.dataSource, (NetworkResponse.Failure) value);
        }
    }
}
