/*
 * Two-argument composable callback that forwards its stored key and two ints, together with the
 * Composer and the int passed in, to one of two UI functions chosen by kind.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function2;

import no.norsatix.tienda.core.ui.block.compose.ordertracker.AnimatedLoadingDotsKt;
import no.norsatix.tienda.feature.cart.ui.CartColumnKt;

public final class ComposableLambdaAdapter implements Function2 {

	public final int kind;
	public final long key;
	public final int arg1;
	public final int arg2;

	public ComposableLambdaAdapter( int arg1, int arg2, int kind, long key ) {
		this.kind = kind;
		this.key = key;
		this.arg1 = arg1;
		this.arg2 = arg2;
	}

	@Override
	public final Object invoke( Object obj, Object obj2 ) {
		// Kind 0 draws the loading dots, and every other kind, not only 1, draws the cart column
		// indicator. A null second argument fails on unboxing.
		switch ( this.kind ) {
			case 0: {
				Composer composer = (Composer) obj;
				int intValue = ( (Integer) obj2 ).intValue();
				int first = this.arg1;
				int second = this.arg2;
				return AnimatedLoadingDotsKt.AnimatedLoadingDots( this.key, first, second, composer, intValue );
			}
			default: {
				Composer composer2 = (Composer) obj;
				int intValue2 = ( (Integer) obj2 ).intValue();
				int first = this.arg1;
				int second = this.arg2;
				return CartColumnKt.CartColumnIndicator( this.key, first, second, composer2, intValue2 );
			}
		}
	}
}
