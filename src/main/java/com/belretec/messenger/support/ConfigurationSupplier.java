/*
 * Lazily yields one configuration value read from the stored ConfigurationStorage, with the value
 * chosen by kind.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function0;

import no.norsatix.tienda.data.repository.configuration.ConfigurationStorage;
import no.norsatix.tienda.di.AppModuleKt;

public final class ConfigurationSupplier implements Function0 {

	public final int kind;
	public final ConfigurationStorage storage;

	public ConfigurationSupplier( ConfigurationStorage configurationStorage, int kind ) {
		this.kind = kind;
		this.storage = configurationStorage;
	}

	@Override
	public final Object invoke() {
		// Kind 0 gives the locale language and 1 the locale country. Any other value gives the
		// product-info translation flag.
		switch ( this.kind ) {
			case 0:
				return AppModuleKt.getLocaleLanguage( this.storage );
			case 1:
				return AppModuleKt.getLocaleCountry( this.storage );
			default:
				return AppModuleKt.isProductInfoTranslated( this.storage );
		}
	}
}
