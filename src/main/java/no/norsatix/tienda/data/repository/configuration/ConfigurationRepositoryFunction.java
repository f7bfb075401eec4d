/*
 * Passes the captured FirebaseIdentifiers, together with the configuration object given, to one of
 * two ConfigurationRepository$3$3 functions. Variant 0 casts the argument to Config for
 * updateConfigWithToken, and any other variant casts it to ApplicationConfig for
 * updateAppConfigWithToken.
 */
package no.norsatix.tienda.data.repository.configuration;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.data.model.FirebaseIdentifiers;
import no.norsatix.tienda.data.model.config.ApplicationConfig;
import no.norsatix.tienda.data.model.config.Config;

public final class ConfigurationRepositoryFunction implements Function1 {
    // Selects which lambda body this instance runs.
    public final int variant;
    /**
     * Fixed at construction, so every call uses the same identifiers whichever config arrives.
     */
    public final FirebaseIdentifiers identifiers;

    public ConfigurationRepositoryFunction(FirebaseIdentifiers identifiers, int variant) {
        this.variant = variant;
        this.identifiers = identifiers;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.variant) {
            case 0:
                return ConfigurationRepository$3$3.updateConfigWithToken(this.identifiers, (Config) value);
            default:
                return ConfigurationRepository$3$3.updateAppConfigWithToken(this.identifiers, (ApplicationConfig) value);
        }
    }
}
