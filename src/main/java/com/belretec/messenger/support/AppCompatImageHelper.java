/*
 * Keeps an ImageView's drawable prepared and tinted: loadFromAttributes reads the source drawable
 * and tint settings from XML attributes, and setImageResourceValue swaps the drawable by resource
 * id. Both paths pass the drawable through DrawableUtils.fixDrawable. applyImageTint re-tints the
 * current drawable from imageTint using the view's drawable state, and setImageResourceValue calls
 * it after every swap.
 */
package com.belretec.messenger.support;

import androidx.appcompat.widget.DrawableUtils;
import androidx.appcompat.widget.TintInfo;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public class AppCompatImageHelper {

	public final ImageView imageView;
	/**
	 * Tint that applyImageTint reads; while it is null the drawable is left untinted.
	 */
	public TintInfo imageTint;
	public int resId = 0;

	public AppCompatImageHelper( @NonNull ImageView imageView ) {
		this.imageView = imageView;
	}

	public final void applyImageTint() {
		ImageView view = this.imageView;
		Drawable drawable = view.getDrawable();
		if ( drawable != null ) {
			DrawableUtils.fixDrawable( drawable );
		}
		if ( drawable != null ) {
			TintInfo tint = this.imageTint;
			if ( tint != null ) {
				DrawableTinter.tintDrawable( drawable, tint, view.getDrawableState() );
			}
		}
	}

	/**
	 * The styled attributes are recycled in the finally block, so they are released even when a
	 * drawable lookup or a tint parse throws.
	 */
	public final void loadFromAttributes( AttributeSet attributeSet, int defStyleAttr ) {
		ImageView view = this.imageView;
		Context context = view.getContext();
		int[] attrs = StyleableAttrs.imageView;
		StyledAttributes attributes = StyledAttributes.obtain( context, attributeSet, attrs, defStyleAttr, 0 );
		ViewAttributes.saveAttributeData( view, view.getContext(), attrs, attributeSet, (TypedArray) attributes.wrapped, defStyleAttr, 0 );
		try {
			Drawable drawable = view.getDrawable();
			TypedArray typedArray = (TypedArray) attributes.wrapped;
			// Index 1 supplies a drawable resource only when the view has no drawable yet, and -1
			// marks that attribute as absent.
			if ( drawable == null ) {
				int resourceId = typedArray.getResourceId( 1, -1 );
				if ( resourceId != -1 ) {
					drawable = TimestampSource.getDrawable( view.getContext(), resourceId );
					if ( drawable != null ) {
						view.setImageDrawable( drawable );
					}
				}
			}
			if ( drawable != null ) {
				DrawableUtils.fixDrawable( drawable );
			}
			if ( typedArray.hasValue( 2 ) ) {
				view.setImageTintList( attributes.getColorStateList( 2 ) );
			}
			if ( typedArray.hasValue( 3 ) ) {
				view.setImageTintMode( DrawableUtils.parseTintMode( typedArray.getInt( 3, -1 ), null ) );
			}
		} finally {
			attributes.recycle();
		}
	}

	public final void setImageResourceValue( int resourceId ) {
		ImageView view = this.imageView;
		// A zero id clears the image, and a nonzero id whose lookup returns null also leaves a
		// null drawable.
		if ( resourceId != 0 ) {
			Drawable drawable = TimestampSource.getDrawable( view.getContext(), resourceId );
			if ( drawable != null ) {
				DrawableUtils.fixDrawable( drawable );
			}
			view.setImageDrawable( drawable );
		} else {
			view.setImageDrawable( null );
		}
		applyImageTint();
	}
}
