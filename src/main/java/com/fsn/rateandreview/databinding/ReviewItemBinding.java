/*
 * Binds the views of a review list item. inflate loads layout_review_item_new and passes the root
 * to bind, which looks up seventeen required children by ID in a fixed order and returns a binding
 * that holds fourteen of them plus the root. The lookup stops at the first child that is missing
 * and throws, naming that view's resource. Interpunct, ll_helpful_ratings and productAttributes
 * have to be present for binding to succeed, but they are not kept in the binding.
 */
package com.fsn.rateandreview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fsn.rateandreview.AppResources;

public final class ReviewItemBinding implements ViewBinding {
    public final Button btnHelpful;
    public final TextView bulletin;
    public final RecyclerView reviewImagesList;
    public final View reviewItemDivider;
    public final RecyclerView reviewTags;
    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    public final ConstraintLayout rootLayout;
    public final TextView tvUserRating;
    public final TextView txtColor;
    public final TextView txtIsVerifiedBuyer;
    public final TextView txtReviewCount;
    public final TextView txtReviewDate;
    public final TextView txtReviewDescription;
    public final TextView txtReviewTitle;
    public final TextView txtSize;
    public final TextView txtUserName;

    /**
     * bind passes the views in exactly this order, so a new field must be added to both the
     * parameter list and the call in bind, in matching positions.
     */
    public ReviewItemBinding(ConstraintLayout rootView, Button btnHelpful, TextView bulletin, RecyclerView reviewImagesList, View reviewItemDivider, RecyclerView reviewTags, TextView tvUserRating, TextView txtColor, TextView txtIsVerifiedBuyer, TextView txtReviewCount, TextView txtReviewDate, TextView txtReviewDescription, TextView txtReviewTitle, TextView txtSize, TextView txtUserName) {
        this.rootLayout = rootView;
        this.btnHelpful = btnHelpful;
        this.bulletin = bulletin;
        this.reviewImagesList = reviewImagesList;
        this.reviewItemDivider = reviewItemDivider;
        this.reviewTags = reviewTags;
        this.tvUserRating = tvUserRating;
        this.txtColor = txtColor;
        this.txtIsVerifiedBuyer = txtIsVerifiedBuyer;
        this.txtReviewCount = txtReviewCount;
        this.txtReviewDate = txtReviewDate;
        this.txtReviewDescription = txtReviewDescription;
        this.txtReviewTitle = txtReviewTitle;
        this.txtSize = txtSize;
        this.txtUserName = txtUserName;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }

    public static ReviewItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attach false and added by hand afterwards, so bind always
        // receives the item root and never the parent; when attachToParent is true, parent has to
        // be non-null.
        View root = inflater.inflate(com.fsn.rateandreview.R.layout.layout_review_item_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ReviewItemBinding bind(View rootView) {
        // i always holds the ID currently being looked up; when a check fails the chain falls
        // through with i still set, so the error names the missing view. For example, if bulletin
        // is absent, i equals AppResources.Id.bulletin when the exception is built.
        int i = AppResources.Id.btnHelpful;
        // findChildViewById searches the root's descendants, not the root itself; a view that has
        // this ID but a different type fails the cast with ClassCastException.
        Button btnHelpful = (Button) ViewBindings.findChildViewById(rootView, i);
        if (btnHelpful != null) {
            i = AppResources.Id.bulletin;
            TextView bulletin = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (bulletin != null) {
                i = AppResources.Id.interpunct;
                // Required for a successful bind, although the binding does not keep it.
                TextView interpunct = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (interpunct != null) {
                    i = AppResources.Id.ll_helpful_ratings;
                    // Like interpunct, this container and productAttributes below are only checked
                    // for presence.
                    LinearLayout llHelpfulRatings = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                    if (llHelpfulRatings != null) {
                        i = AppResources.Id.productAttributes;
                        LinearLayout productAttributes = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                        if (productAttributes != null) {
                            i = AppResources.Id.reviewImagesList;
                            RecyclerView reviewImagesList = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                            if (reviewImagesList != null) {
                                i = AppResources.Id.reviewItemDivider;
                                // Kept as a plain View with no cast, so any view type with this ID
                                // is accepted as the divider.
                                View reviewItemDivider = ViewBindings.findChildViewById(rootView, i);
                                if (reviewItemDivider != null) {
                                    i = AppResources.Id.reviewTags;
                                    RecyclerView reviewTags = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                                    if (reviewTags != null) {
                                        i = AppResources.Id.tvUserRating;
                                        TextView tvUserRating = (TextView) ViewBindings.findChildViewById(rootView, i);
                                        if (tvUserRating != null) {
                                            i = AppResources.Id.txtColor;
                                            TextView txtColor = (TextView) ViewBindings.findChildViewById(rootView, i);
                                            if (txtColor != null) {
                                                i = AppResources.Id.txtIsVerifiedBuyer;
                                                TextView txtIsVerifiedBuyer = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                if (txtIsVerifiedBuyer != null) {
                                                    i = AppResources.Id.txtReviewCount;
                                                    TextView txtReviewCount = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                    if (txtReviewCount != null) {
                                                        i = AppResources.Id.txtReviewDate;
                                                        TextView txtReviewDate = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                        if (txtReviewDate != null) {
                                                            i = AppResources.Id.txtReviewDescription;
                                                            TextView txtReviewDescription = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                            if (txtReviewDescription != null) {
                                                                i = AppResources.Id.txtReviewTitle;
                                                                TextView txtReviewTitle = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                if (txtReviewTitle != null) {
                                                                    i = AppResources.Id.txtSize;
                                                                    TextView txtSize = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                    if (txtSize != null) {
                                                                        i = AppResources.Id.txtUserName;
                                                                        TextView txtUserName = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                        if (txtUserName != null) {
                                                                            // Reached only when all seventeen lookups succeed; a
                                                                            // root that is not a ConstraintLayout throws
                                                                            // ClassCastException at this cast.
                                                                            return new ReviewItemBinding((ConstraintLayout) rootView, btnHelpful, bulletin, reviewImagesList, reviewItemDivider, reviewTags, tvUserRating, txtColor, txtIsVerifiedBuyer, txtReviewCount, txtReviewDate, txtReviewDescription, txtReviewTitle, txtSize, txtUserName);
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
                            }
                        }
                    }
                }
            }
        }
        // Turns the failing ID into its resource name for the message; an ID the resources do not
        // know would make getResourceName throw Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(i);
        // bind never returns null: callers get either a complete binding or this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
