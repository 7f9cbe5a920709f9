/*
 * RxJava consumer that reacts to a RatingLevel emitted for an AppRatingDialogFragment, chosen by
 * an action code: 0 shows the state for that level, and any other code submits feedback, dismisses
 * the dialog and opens the store listing for the fragment's activity.
 */
package com.fsn.nds.app.utils.dialogs;

import com.fsn.nds.AppUtils;

import io.reactivex.functions.Consumer;

public final class RatingActionConsumer implements Consumer {
    public final int action;
    public final AppRatingDialogFragment fragment;

    public RatingActionConsumer(AppRatingDialogFragment appRatingDialogFragment, int kind) {
        this.action = kind;
        this.fragment = appRatingDialogFragment;
    }

    @Override
    public final void accept(Object value) {
        switch (this.action) {
            case 0:
                // The emitted value must be a RatingLevel; anything else throws ClassCastException
                // here.
                RatingLevel ratingLevel = (RatingLevel) value;
                this.fragment.showRatingState(ratingLevel);
                return;
            default:
                RatingLevel ratingLevel2 = (RatingLevel) value;
                AppRatingDialogFragment appRatingDialogFragment = this.fragment;
                appRatingDialogFragment.submitFeedback();
                appRatingDialogFragment.dismiss();
                AppUtils.openPlayStoreListing(appRatingDialogFragment.getActivity());
                return;
        }
    }
}
