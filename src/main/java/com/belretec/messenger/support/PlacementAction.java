/*
 * One-argument function that places the held placeable at offset (0, 0) in the placement scope it
 * receives, which must be a BottomSheetState.AlertEvent, and returns Unit.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlacementAction extends Lambda implements Function1 {

	public final BottomSheetState placeable;

	public PlacementAction( BottomSheetState placeable ) {
		super( 1 );
		this.placeable = placeable;
	}

	@Override
	public final Object invoke( Object obj ) {
		BottomSheetState.AlertEvent.place( (BottomSheetState.AlertEvent) obj, this.placeable, 0, 0 );
		return Unit.INSTANCE;
	}
}
