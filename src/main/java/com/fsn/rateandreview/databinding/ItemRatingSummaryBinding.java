/*
 * Holds typed references to the rating summary views, made either by inflate or by bind on an
 * existing root. inflate creates the layout unattached, adds it to the parent itself when asked,
 * and passes the root to bind. bind looks up all thirteen child views by id without null checks,
 * so a view the layout lacks leaves its field null rather than throwing.
 */
package com.fsn.rateandreview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.fsn.rateandreview.R;

/**
 * View binding for item_rating_summary: the average rating, the rating and review counts and one
 * count and bar per star.
 */
public final class ItemRatingSummaryBinding implements ViewBinding {
    /**
     * The root handed to bind, cast to LinearLayout; it is not looked up by id.
     */
    public final LinearLayout rootLayout;
    public final TextView tvRatingIndex;
    public final TextView tvNoVerifiedBuyerRating;
    public final TextView tvNoReviews;
    /**
     * Five pairs follow, a count text and a bar for each star level from five down to one.
     */
    public final TextView fiveStar;
    public final ProgressBar fiveStarProgress;
    public final TextView fourStar;
    public final ProgressBar fourStarProgress;
    public final TextView threeStar;
    public final ProgressBar threeStarProgress;
    public final TextView twoStar;
    public final ProgressBar twoStarProgress;
    public final TextView oneStar;
    public final ProgressBar oneStarProgress;

    /**
     * Public, unlike FashionReviewSectionBinding's constructor, so callers may also build one from
     * views they already hold.
     */
    public ItemRatingSummaryBinding(LinearLayout rootView, TextView tvRatingIndex, TextView tvNoVerifiedBuyerRating, TextView tvNoReviews, TextView fiveStar, ProgressBar fiveStarProgress, TextView fourStar, ProgressBar fourStarProgress, TextView threeStar, ProgressBar threeStarProgress, TextView twoStar, ProgressBar twoStarProgress, TextView oneStar, ProgressBar oneStarProgress) {
        this.rootLayout = rootView;
        this.tvRatingIndex = tvRatingIndex;
        this.tvNoVerifiedBuyerRating = tvNoVerifiedBuyerRating;
        this.tvNoReviews = tvNoReviews;
        this.fiveStar = fiveStar;
        this.fiveStarProgress = fiveStarProgress;
        this.fourStar = fourStar;
        this.fourStarProgress = fourStarProgress;
        this.threeStar = threeStar;
        this.threeStarProgress = threeStarProgress;
        this.twoStar = twoStar;
        this.twoStarProgress = twoStarProgress;
        this.oneStar = oneStar;
        this.oneStarProgress = oneStarProgress;
    }

    @Override
    public final LinearLayout getRoot() {
        return this.rootLayout;
    }

    public static ItemRatingSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the new root itself rather than the parent, which
        // bind needs; the parent still supplies the layout params.
        View root = inflater.inflate(R.layout.item_rating_summary, parent, false);
        if (attachToParent) {
            // Adding the root here gives the same tree as inflating attached, while root stays the
            // inflated view.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every lookup runs, whatever the earlier ones found.
     */
    public static ItemRatingSummaryBinding bind(View rootView) {
        TextView tvRatingIndex = rootView.findViewById(R.id.tvRatingIndex);
        TextView tvNoVerifiedBuyerRating = rootView.findViewById(R.id.tvNoVerifiedBuyerRating);
        TextView tvNoReviews = rootView.findViewById(R.id.tvNoReviews);
        TextView fiveStar = rootView.findViewById(R.id.fiveStar);
        ProgressBar fiveStarProgress = rootView.findViewById(R.id.fiveStarProgress);
        TextView fourStar = rootView.findViewById(R.id.fourStar);
        ProgressBar fourStarProgress = rootView.findViewById(R.id.fourStarProgress);
        TextView threeStar = rootView.findViewById(R.id.threeStar);
        ProgressBar threeStarProgress = rootView.findViewById(R.id.threeStarProgress);
        TextView twoStar = rootView.findViewById(R.id.twoStar);
        ProgressBar twoStarProgress = rootView.findViewById(R.id.twoStarProgress);
        TextView oneStar = rootView.findViewById(R.id.oneStar);
        ProgressBar oneStarProgress = rootView.findViewById(R.id.oneStarProgress);
        // The cast needs item_rating_summary's root to be a LinearLayout, otherwise a
        // ClassCastException is thrown.
        return new ItemRatingSummaryBinding((LinearLayout) rootView, tvRatingIndex, tvNoVerifiedBuyerRating, tvNoReviews, fiveStar, fiveStarProgress, fourStar, fourStarProgress, threeStar, threeStarProgress, twoStar, twoStarProgress, oneStar, oneStarProgress);
    }
}
