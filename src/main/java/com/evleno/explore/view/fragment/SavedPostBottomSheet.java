/*
 * Shows a bottom sheet dialog for a saved post. onCreate reads the post and a tracking source from
 * the arguments, falls back to default tracking info, and builds two view models from this
 * fragment's store. One of them gets a tracking model for the sheet itself. onViewCreated then
 * gives each control a SavedPostClickListener with its own action id. Those listeners use post,
 * postListViewModel and sheetViewModel, so they depend on onCreate having run first.
 */
package com.evleno.explore.view.fragment;

import com.evleno.explore.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cashfree.pg.ui.hidden.checkout.dialog.BottomSheetShowListener;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evleno.explore.infrastructure.model.Post;
import com.evleno.explore.view.model.TrackingInfo;
import com.evleno.explore.viewmodel.PostOpenListener;
import com.evleno.explore.viewmodel.ProductViewModel2;
import com.evleno.explore.viewmodel.ViewModels;
import com.evleno.explore.viewmodel.factories.BottomSheetViewModelFactory;
import com.evleno.explore.viewmodel.factories.ExploreViewModelFactory;
import com.evleno.explore.viewmodel.providers.SavedPostAnalyticsViewModel;
import com.evleno.explore.viewmodel.providers.postlist.PagedPostListViewModel;

public class SavedPostBottomSheet extends BottomSheetDialogFragment {

    /**
     * This is the action id for the cancel button, which SavedPostClickListener turns into a plain
     * dismiss.
     */
    public static final int DEFAULT_ACTION = 0;

    /**
     * Stays null when the arguments lack the "SavedPostBottomSheet.post" key.
     */
    public Post post;

    public TrackingInfo source;

    public TrackingInfo sheetModel;

    public PostOpenListener sheetViewModel;

    public ProductViewModel2 postListViewModel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("SavedPostBottomSheet.post")) {
            post = (Post) arguments.getSerializable("SavedPostBottomSheet.post");
        }
        if (arguments != null && arguments.containsKey("SavedPostBottomSheet.Source")) {
            source = (TrackingInfo) arguments.getSerializable("SavedPostBottomSheet.Source");
        }
        // Falling back to default info keeps source non-null, so reading source.campaign below
        // cannot throw.
        if (source == null) {
            source = TrackingInfo.defaultInfo();
        }

        // The view model is created only when the field is null, so an instance assigned earlier
        // is kept.
        if (postListViewModel == null) {
            // The result is cast to ProductViewModel2. Whatever the factory builds for
            // PagedPostListViewModel must be of that type, or the cast throws.
            postListViewModel = (ProductViewModel2) ViewModels.createViewModel(ViewModels.getInstance().storeOf(this), new ExploreViewModelFactory(this), PagedPostListViewModel.class);
        }

        //Model for tracking this sheet state itself
        TrackingInfo.Builder builder = new TrackingInfo.Builder("saved_post_bottom_sheet");
        // The sheet's own tracking model carries the source's campaign under its own name,
        // "saved_post_bottom_sheet".
        builder.campaign = source.campaign;
        sheetModel = builder.build();

        if (sheetViewModel == null) {
            // This runs after sheetModel is built so that the factory gets the finished tracking
            // model.
            sheetViewModel = (PostOpenListener) ViewModels.createViewModel(ViewModels.getInstance().storeOf(this), new BottomSheetViewModelFactory(this, sheetModel), SavedPostAnalyticsViewModel.class);
        }
    }

    @Override
    public final int getTheme() {
        return R.style.ExploreSavedPostBottomSheetTheme;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        getDialog().setOnShowListener(new BottomSheetShowListener(this, 5));
        // Touches outside the sheet do not cancel it.
        getDialog().setCanceledOnTouchOutside(false);

        TextView deleteTextView = view.findViewById(R.id.deleteTextView);
        TextView shareTextView = view.findViewById(R.id.shareTextView);
        ImageView deleteImageView = view.findViewById(R.id.deleteImageView);
        ImageView shareImageView = view.findViewById(R.id.shareImageView);
        Button cancelButton = view.findViewById(R.id.cancelButton);

        // Action ids 1 to 4 go to the delete icon, delete label, share icon and share label, in
        // that order.
        cancelButton.setOnClickListener(new SavedPostClickListener(this, DEFAULT_ACTION));
        deleteImageView.setOnClickListener(new SavedPostClickListener(this, 1));
        deleteTextView.setOnClickListener(new SavedPostClickListener(this, 2));
        shareImageView.setOnClickListener(new SavedPostClickListener(this, 3));
        shareTextView.setOnClickListener(new SavedPostClickListener(this, 4));
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.explore_saved_posts_fragment_bottomsheet, container, false);
    }
}
