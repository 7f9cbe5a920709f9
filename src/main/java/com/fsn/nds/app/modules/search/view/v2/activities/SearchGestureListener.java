/*
 * Handles taps on the search screen and hides the soft keyboard when a view has focus and the
 * keyboard is visible.
 */
package com.fsn.nds.app.modules.search.view.v2.activities;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentContainerView;

import com.fsn.nds.AppUtils;

public final class SearchGestureListener extends GestureDetector.SimpleOnGestureListener {
	public final SearchActivity activity;

	public SearchGestureListener(SearchActivity searchActivity) {
		this.activity = searchActivity;
	}

	/**
	 * Returning true from onDown lets the detector go on to report the single tap.
	 */
	public final boolean onDown(MotionEvent motionEvent) {
		return true;
	}

	public final boolean onSingleTapUp(MotionEvent motionEvent) {
		SearchActivity searchActivity = this.activity;
		if (searchActivity.getCurrentFocus() != null) {
			// hide the keyboard on a tap while it is shown
			FragmentContainerView fcvDnContainer = searchActivity.fcvDnContainer;
			// Keyboard visibility is read from the root insets of the DN container; null insets
			// skip hiding.
			WindowInsetsCompat rootWindowInsets = ViewCompat.getRootWindowInsets(fcvDnContainer);
			if (rootWindowInsets != null && rootWindowInsets.isVisible(WindowInsetsCompat.Type.ime())) {
				AppUtils.hideSoftInput(searchActivity);
			}
		}
		// The tap is reported as consumed whether or not the keyboard was hidden.
		return true;
	}
}
