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

}
