/*
 * Plays a looping Lottie loader whose animation is picked by LoaderType. Each constructor calls
 * init, which reads attributes, sets infinite repeat, loads the animation for the type and starts
 * it. onVisibilityAggregated can restart it each time the view becomes visible.
 */
package com.fsn.nds.app.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.fsn.nds.R;
import com.fsn.nds.ResourceIds;

public class LoaderImageView extends LottieAnimationView {

	public enum LoaderType {
		REGULAR,
		SPIN_PRIMARY,
		SPIN_SECONDARY,
		REGULAR_DARK,
	}


	public LoaderType loaderType = LoaderType.REGULAR;
	/**
	 * When true, each time the view becomes visible the animation plays again.
	 */
	public boolean alwaysRestartOnAppear = true;

	public LoaderImageView( Context context ) {
		super( context );
		init( null );
	}

	public LoaderImageView( Context context, AttributeSet attrs ) {
		super( context, attrs );
		init( attrs );
	}

	public LoaderImageView( Context context, AttributeSet attrs, int defStyleAttr ) {
		super( context, attrs, defStyleAttr );
		init( attrs );
	}

	private void init( AttributeSet attrs ) {
		if ( attrs != null ) {
			TypedArray array = getContext().obtainStyledAttributes( attrs, ResourceIds.StyleableAttrs.LoaderImageView );

			alwaysRestartOnAppear = array.getBoolean( 0, true );
			// The stored int is used as an ordinal: 0 is REGULAR, 1 SPIN_PRIMARY, 2 SPIN_SECONDARY
			// and 3 REGULAR_DARK. Reordering the enum changes what XML values mean, and a value
			// outside 0–3 throws.
			loaderType = LoaderType.values()[ array.getInt( 1, LoaderType.REGULAR.ordinal() ) ];

			array.recycle();
		}

		// Repeat is set before any animation is loaded, so every type loops forever.
		setRepeatCount( ValueAnimator.INFINITE );

		setType( loaderType );

		playAnimation();
	}

	@Override
	public final void onVisibilityAggregated( boolean isVisible ) {
		// Only becoming visible with alwaysRestartOnAppear set restarts the animation. Every change still
		// reaches super.
		if ( alwaysRestartOnAppear && isVisible ) playAnimation();
		super.onVisibilityAggregated( isVisible );
	}

	public void setAlwaysRestartOnAppear( boolean alwaysRestartOnAppear ) {
		this.alwaysRestartOnAppear = alwaysRestartOnAppear;
	}

	/**
	 * Loads the animation for the type but does not start it; init calls playAnimation right
	 * after, so other callers must start playback themselves.
	 */
	public void setType( @NonNull LoaderType loaderType ) {
		this.loaderType = loaderType;

		switch ( loaderType ) {
			case REGULAR:
			default:
				setAnimation( R.raw.nf_loader );
				break;
			case SPIN_PRIMARY:
				setAnimation( R.raw.loader_spin_primary );
				break;
			case SPIN_SECONDARY:
				setAnimation( R.raw.loader_spin_secondary );
				break;
			case REGULAR_DARK:
				setAnimation( R.raw.nf_loader_dark );
				break;
		}
	}
}
