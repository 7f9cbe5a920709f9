package com.fsn.nds.app.utils.fragments;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.fsn.nds.infrastructure.lifecycle.CompositeLifecycleOwner;

/**
 * A {@link FragmentManager.FragmentLifecycleCallbacks} implementation that suppresses the composite lifecycle of
 * the attached {@link BaseNdsFragment} while a {@link DialogFragment} of the same fragment manager is started.
 * The composite lifecycle receives {@link Lifecycle.Event#ON_STOP} when a dialog starts, and
 * {@link Lifecycle.Event#ON_RESUME} once the last started dialog has stopped while the fragment is resumed.
 */
public final class DialogFragmentCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
	/**
	 * Registered from BaseNdsFragment.onCreate, so each instance belongs to exactly one base
	 * fragment.
	 */
	public final BaseNdsFragment baseFragment;
	/**
	 * Counts started dialogs, so the composite lifecycle resumes only after the last one stops.
	 */
	public int dialogCount = 0;

	public DialogFragmentCallbacks(@NonNull BaseNdsFragment baseFragment) {
		this.baseFragment = baseFragment;
	}

	@MainThread
	@Override
	public final void onFragmentStarted(@NonNull FragmentManager fm, @NonNull Fragment f) {
		super.onFragmentStarted(fm, f);
		CompositeLifecycleOwner compositeLifecycleOwner = baseFragment.compositeLifecycleOwner;
		if (compositeLifecycleOwner != null && f instanceof DialogFragment) {
			// The stop is dispatched before the owner is marked suppressed, so the event still
			// goes out.
			compositeLifecycleOwner.dispatchEvent(Lifecycle.Event.ON_STOP);
			baseFragment.compositeLifecycleOwner.setSuppressed(true);
			dialogCount++;
		}
	}

	@MainThread
	@Override
	public final void onFragmentStopped(@NonNull FragmentManager fm, @NonNull Fragment f) {
		super.onFragmentStopped(fm, f);
		// The decrement runs only when the owner exists and the fragment is a dialog.
		if (baseFragment.compositeLifecycleOwner != null && f instanceof DialogFragment && --dialogCount == 0) {
			// If the fragment is not resumed when the last dialog stops, the owner stays
			// suppressed and no resume is sent.
			if (baseFragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
				// We can resume all composite lifecycles, since all dialogs have stopped.
				CompositeLifecycleOwner compositeLifecycleOwner = baseFragment.compositeLifecycleOwner;
				// The flag is cleared before dispatching, so the resume event goes out.
				compositeLifecycleOwner.setSuppressed(false);
				compositeLifecycleOwner.dispatchEvent(Lifecycle.Event.ON_RESUME);
			}
		}
	}
}
