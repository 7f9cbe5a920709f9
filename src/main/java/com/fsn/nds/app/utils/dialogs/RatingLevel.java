package com.fsn.nds.app.utils.dialogs;

import androidx.annotation.StringRes;

import com.fsn.nds.R;

/**
 * Constructor arguments are title, subtitle and message, in that order. A value of 0 means no
 * string resource: only UNRATED has a subtitle, and FOUR_STAR and FIVE_STAR have no message.
 */
public enum RatingLevel {
    UNRATED(R.string.rating_unrated_title, R.string.rating_unrated_sub_title, 0),
    ONE_STAR(R.string.rating_one_title, 0, R.string.rating_one_message),
    TWO_STAR(R.string.rating_two_title, 0, R.string.rating_two_message),
    THREE_STAR(R.string.rating_three_title, 0, R.string.rating_three_message),
    FOUR_STAR(R.string.rating_four_title, 0, 0),
    FIVE_STAR(R.string.rating_five_title, 0, 0);

    @StringRes
    int resSubTitle;

    @StringRes
    int resMessage;

    @StringRes
    int resTitle;

    RatingLevel(@StringRes int title, @StringRes int subTitle, @StringRes int message) {
        this.resTitle = title;
        this.resSubTitle = subTitle;
        this.resMessage = message;
    }

    /**
     * The level for a star rating; a part star counts as a whole one, so 3.5 gives FOUR_STAR. No
     * rating or 0 gives UNRATED.
     */
    public static RatingLevel fromValue(Float rating) {
        int stars = rating == null ? 0 : (int) Math.ceil(rating);
        if (stars <= 0) return UNRATED;
        if (stars >= 5) return FIVE_STAR;
        return values()[stars];
    }

    /** Low ratings, the ones with a message, ask for written feedback. */
    public boolean needsFeedback() {
        return resMessage != 0;
    }

}
