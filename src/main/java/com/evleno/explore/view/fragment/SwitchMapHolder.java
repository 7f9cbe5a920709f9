/*
 * The array is indexed by LoadState ordinal and holds 1 for LOADING_COMPLETE_WITH_NO_RESULT, 2 for
 * LOADING_FAILED, and 0 for every other state.
 */
package com.evleno.explore.view.fragment;

import com.evleno.explore.viewmodel.model.LoadState;

// Maps LoadState constants to switch indices
public abstract class SwitchMapHolder {

	public static final int[] $SwitchMap$com$nykaa$explore$viewmodel$model$LoadState = new int[LoadState.values().length];

	static {
		try {
			// Each assignment has its own guard, so an error on one constant still lets the other
			// be set.
			$SwitchMap$com$nykaa$explore$viewmodel$model$LoadState[LoadState.LOADING_COMPLETE_WITH_NO_RESULT.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$nykaa$explore$viewmodel$model$LoadState[LoadState.LOADING_FAILED.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
	}
}
