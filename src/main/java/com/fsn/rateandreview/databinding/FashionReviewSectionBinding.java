/*
 * Holds typed references to the review section's views and builds them from an already inflated
 * root. bind looks the ids up one after another, going one nesting level deeper for each view it
 * finds, and constructs the binding only when all eleven are present. The first missing view drops
 * out of the nesting to a shared error path, which turns the last id tried into its resource name.
 */
package com.fsn.rateandreview.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fsn.rateandreview.R;

/**
 * View binding of fashion_pdp_review_section_new: rating summary, buyer photos and the first top
 * review (an included layout_review_item_new).
 */
public final class FashionReviewSectionBinding implements ViewBinding {
    /**
     * Not looked up by id: it is the view handed to bind, cast to ConstraintLayout, and getRoot
     * returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView allReviewsImagesLayout;
    @NonNull
    public final TextView btnReadAllReviews;
    @NonNull
    public final ConstraintLayout clRatingsSummary;
    /**
     * A ConstraintLayout Group sets the visibility of all the views it references at once, so
     * changing one of these changes its whole set of views.
     */
    @NonNull
    public final Group groupNoReview;
    @NonNull
    public final Group groupNoReviewRating;
    @NonNull
    public final ImageView ivViewAllImages;
    /**
     * A child binding rather than a view: the included row's views are reached through it, and it
     * is bound before the lookups that follow it.
     */
    @NonNull
    public final ReviewItemBinding reviewRowLay2;
    @NonNull
    public final TextView tvBuyerPhotosLabel;
    @NonNull
    public final TextView tvNoReviews;
    @NonNull
    public final TextView tvNoVerifiedBuyerRating;
    @NonNull
    public final TextView tvRatingIndex;

    /**
     * Private, so bind is the only way to build one; it stores references and does no checks of
     * its own.
     */
    private FashionReviewSectionBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView allReviewsImagesLayout,
                                        @NonNull TextView btnReadAllReviews, @NonNull ConstraintLayout clRatingsSummary,
                                        @NonNull Group groupNoReview, @NonNull Group groupNoReviewRating,
                                        @NonNull ImageView ivViewAllImages, @NonNull ReviewItemBinding reviewRowLay2,
                                        @NonNull TextView tvBuyerPhotosLabel, @NonNull TextView tvNoReviews,
                                        @NonNull TextView tvNoVerifiedBuyerRating, @NonNull TextView tvRatingIndex) {
        this.rootView = rootView;
        this.allReviewsImagesLayout = allReviewsImagesLayout;
        this.btnReadAllReviews = btnReadAllReviews;
        this.clRatingsSummary = clRatingsSummary;
        this.groupNoReview = groupNoReview;
        this.groupNoReviewRating = groupNoReviewRating;
        this.ivViewAllImages = ivViewAllImages;
        this.reviewRowLay2 = reviewRowLay2;
        this.tvBuyerPhotosLabel = tvBuyerPhotosLabel;
        this.tvNoReviews = tvNoReviews;
        this.tvNoVerifiedBuyerRating = tvNoVerifiedBuyerRating;
        this.tvRatingIndex = tvRatingIndex;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Throws NullPointerException naming the first view the layout lacks.
     */
    @NonNull
    public static FashionReviewSectionBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a lookup fails it still holds that view's
        // id for the error at the end. For example, if tvNoReviews is absent, the nesting unwinds
        // with id equal to R.id.tvNoReviews.
        int id = R.id.allReviewsImagesLayout;
        RecyclerView allReviewsImagesLayout = rootView.findViewById(id);
        if (allReviewsImagesLayout != null) {
            id = R.id.btnReadAllReviews;
            TextView btnReadAllReviews = rootView.findViewById(id);
            if (btnReadAllReviews != null) {
                id = R.id.clRatingsSummary;
                ConstraintLayout clRatingsSummary = rootView.findViewById(id);
                if (clRatingsSummary != null) {
                    id = R.id.groupNoReview;
                    Group groupNoReview = rootView.findViewById(id);
                    if (groupNoReview != null) {
                        id = R.id.groupNoReviewRating;
                        Group groupNoReviewRating = rootView.findViewById(id);
                        if (groupNoReviewRating != null) {
                            id = R.id.ivViewAllImages;
                            ImageView ivViewAllImages = rootView.findViewById(id);
                            if (ivViewAllImages != null) {
                                id = R.id.reviewRowLay2;
                                // The included row is found as a plain View by its include id, and
                                // ReviewItemBinding.bind then searches only inside it.
                                View reviewRow = rootView.findViewById(id);
                                if (reviewRow != null) {
                                    ReviewItemBinding reviewRowLay2 = ReviewItemBinding.bind(reviewRow);
                                    id = R.id.tvBuyerPhotosLabel;
                                    TextView tvBuyerPhotosLabel = rootView.findViewById(id);
                                    if (tvBuyerPhotosLabel != null) {
                                        id = R.id.tvNoReviews;
                                        TextView tvNoReviews = rootView.findViewById(id);
                                        if (tvNoReviews != null) {
                                            id = R.id.tvNoVerifiedBuyerRating;
                                            TextView tvNoVerifiedBuyerRating = rootView.findViewById(id);
                                            if (tvNoVerifiedBuyerRating != null) {
                                                id = R.id.tvRatingIndex;
                                                TextView tvRatingIndex = rootView.findViewById(id);
                                                if (tvRatingIndex != null) {
                                                    // Reached only when all eleven lookups succeeded;
                                                    // the cast needs the layout's root to be a
                                                    // ConstraintLayout, otherwise a ClassCastException
                                                    // is thrown here.
                                                    return new FashionReviewSectionBinding((ConstraintLayout) rootView,
                                                            allReviewsImagesLayout, btnReadAllReviews, clRatingsSummary,
                                                            groupNoReview, groupNoReviewRating, ivViewAllImages, reviewRowLay2,
                                                            tvBuyerPhotosLabel, tvNoReviews, tvNoVerifiedBuyerRating, tvRatingIndex);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a failed lookup; getResourceName gives the package:type/entry form,
        // so the message names the view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
