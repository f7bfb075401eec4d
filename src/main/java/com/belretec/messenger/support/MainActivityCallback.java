/*
 * Wraps a view model as a one-argument function that turns a ConfigurationRepository into a flow
 * from one of two static factories.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.app.MainActivityViewModel;
import no.norsatix.tienda.data.repository.configuration.ConfigurationRepository;

public final class MainActivityCallback implements Function1 {
    public final int variant;
    public final MainActivityViewModel viewModel;

    public MainActivityCallback(MainActivityViewModel mainActivityViewModel, int variant) {
        this.variant = variant;
        this.viewModel = mainActivityViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int variant = this.variant;
        MainActivityViewModel viewModel = this.viewModel;
        // Variant 0 builds the currency-locale flow, and any other value builds the init flow. The
        // argument must be a ConfigurationRepository or the cast throws.
        switch (variant) {
            case 0:
                return MainActivityViewModel.createCurrencyLocaleFlow(viewModel, (ConfigurationRepository) obj);
            default:
                return MainActivityViewModel.createFirebaseInitFlow(viewModel, (ConfigurationRepository) obj);
        }
    }
}
