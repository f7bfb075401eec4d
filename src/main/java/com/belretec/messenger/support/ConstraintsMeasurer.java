/*
 * Wraps an IntrinsicMeasurable as a Placeable; intrinsic queries and parent data pass straight
 * through to it. measure sizes only the orientation axis, from a min or max intrinsic queried with
 * the cross-axis maximum. The cross axis is filled with its maximum, or 32767 when it is
 * unbounded, and the result is a FixedSizePlaceable.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.layout.IntrinsicMeasurable;
import androidx.compose.ui.layout.IntrinsicMinMax;
import androidx.compose.ui.layout.IntrinsicWidthHeight;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.Constraints;

import org.jetbrains.annotations.NotNull;

public final class ConstraintsMeasurer implements Placeable {

	public final IntrinsicMeasurable intrinsics;
	public final IntrinsicMinMax sizeMode;
	public final IntrinsicWidthHeight orientation;

	public ConstraintsMeasurer( @NotNull IntrinsicMeasurable intrinsics, @NotNull IntrinsicMinMax sizeMode, @NotNull IntrinsicWidthHeight orientation ) {
		this.intrinsics = intrinsics;
		this.sizeMode = sizeMode;
		this.orientation = orientation;
	}

	@Override
	public final int minIntrinsicWidth( int size ) {
		return this.intrinsics.minIntrinsicWidth( size );
	}

	@Override
	public final int minIntrinsicHeight( int size ) {
		return this.intrinsics.minIntrinsicHeight( size );
	}

	@Override
	public final int maxIntrinsicWidth( int size ) {
		return this.intrinsics.maxIntrinsicWidth( size );
	}

	@Override
	public final int maxIntrinsicHeight( int size ) {
		return this.intrinsics.maxIntrinsicHeight( size );
	}

	@Override
	public final BottomSheetState measure( long constraints ) {
		BottomSheetState bottomSheetState;
		// For example, Width with Max and a bounded max height of 200 gives a width of
		// maxIntrinsicWidth(200) and a height of 200. Any sizeMode other than Max uses the min
		// intrinsic instead.
		if ( this.orientation == IntrinsicWidthHeight.Width ) {
			int width = this.sizeMode == IntrinsicMinMax.Max ? this.intrinsics.maxIntrinsicWidth( Constraints.getMaxHeight( constraints ) ) : this.intrinsics.minIntrinsicWidth( Constraints.getMaxHeight( constraints ) );
			// 32767 stands for an unbounded dimension
			int height = Constraints.hasBoundedHeight( constraints ) ? Constraints.getMaxHeight( constraints ) : 32767;
			bottomSheetState = new FixedSizePlaceable( width, height );
		} else {
			int height = this.sizeMode == IntrinsicMinMax.Max ? this.intrinsics.maxIntrinsicHeight( Constraints.getMaxWidth( constraints ) ) : this.intrinsics.minIntrinsicHeight( Constraints.getMaxWidth( constraints ) );
			int width = Constraints.hasBoundedWidth( constraints ) ? Constraints.getMaxWidth( constraints ) : 32767;
			bottomSheetState = new FixedSizePlaceable( width, height );
		}
		return bottomSheetState;
	}

	@Override
	public final Object getParentData() {
		return this.intrinsics.getParentData();
	}
}
