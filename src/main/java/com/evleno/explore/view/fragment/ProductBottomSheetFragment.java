/*
 * Presents a post's products in a bottom sheet that opens fully expanded. newInstance packs the
 * post id and tracking source into arguments, and onCreate restores them and builds a post-detail
 * view model and an analytics view model on the fragment's own store. onViewCreated binds the
 * header, close and retry controls, then subscribes two BottomSheetConsumer instances that write
 * this class's fields directly. Subscriptions are cleared with the view, and destroying the
 * fragment finishes a hosting TransparentActivity.
 */
package com.evleno.explore.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evleno.explore.ExploreConfig;
import com.evleno.explore.ConfigLiveData;
import com.evleno.explore.R;
import com.evleno.explore.infrastructure.config.model.FromLookConfig;
import com.evleno.explore.infrastructure.model.Post;
import com.evleno.explore.utils.FormatUtils;
import com.evleno.explore.view.TransparentActivity;
import com.evleno.explore.view.model.TrackingInfo;
import com.evleno.explore.view.widget.ExploreTextView;
import com.evleno.explore.viewmodel.StatusObserver;
import com.evleno.explore.viewmodel.TimedViewModel;
import com.evleno.explore.viewmodel.ViewModels;
import com.evleno.explore.viewmodel.factories.BottomSheetViewModelFactory;
import com.evleno.explore.viewmodel.factories.PostDetailViewModelFactory;
import com.evleno.explore.viewmodel.providers.DefaultPostBottomSheetAnalyticsViewModel;
import com.evleno.explore.viewmodel.providers.PostDetailViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

public class ProductBottomSheetFragment extends BottomSheetDialogFragment {
    
    public static final int DEFAULT_STATE = 0;
    public StatusObserver viewModel;
    public CompositeDisposable disposables;
    public TrackingInfo source;
    public TrackingInfo sourceArg;
    public AppCompatImageView closeButton;
    public FrameLayout productContainer;
    public FrameLayout retryButton;
    public View retryLayout;
    public AppCompatTextView errorMessageView;
    public Post post;
    public String postId;
    public TimedViewModel analyticsViewModel;
    public ExploreTextView headerTitle;

    public static ProductBottomSheetFragment newInstance(TrackingInfo source, String postId) {
        ProductBottomSheetFragment fragment = new ProductBottomSheetFragment();

        Bundle args = new Bundle();
        // An empty or null post id is left out of the arguments, so onCreate later reads null for
        // it; the source is always stored, even when null.
        if (!TextUtils.isEmpty(postId)) {
            args.putString("ProductBottomSheetFragment.postId", postId);
        }
        args.putSerializable("ProductBottomSheetFragment.source", source);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // newInstance never writes this post key, so post stays null unless the caller put it
            // into the arguments.
            post = (Post) getArguments().getSerializable("ProductBottomSheetFragment.post");
            postId = getArguments().getString("ProductBottomSheetFragment.postId");
            sourceArg = (TrackingInfo) getArguments().getSerializable("ProductBottomSheetFragment.source");
        }

        source = sourceArg;
        // The disposable container is created once per fragment rather than per view, which is why
        // onDestroyView clears it instead of disposing it.
        disposables = new CompositeDisposable();
        // This factory receives the post id, so the argument parsing above must run first.
        viewModel = (StatusObserver) ViewModels.getInstance().createViewModel(getViewModelStore(),
                new PostDetailViewModelFactory(this, postId), PostDetailViewModel.class);

        analyticsViewModel = (TimedViewModel) ViewModels.getInstance().createViewModel(getViewModelStore(),
                new BottomSheetViewModelFactory(this, source), DefaultPostBottomSheetAnalyticsViewModel.class);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LayoutInflater localInflater = ExploreConfig.inflateWithFragmentTheme(inflater, this);
        View view = localInflater.inflate(R.layout.explore_posts_product_fragment_bottomsheet, container, false);
        return view;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        closeButton = view.findViewById(R.id.crossView);
        headerTitle = view.findViewById(R.id.headerTitle);
        productContainer = view.findViewById(R.id.productContainer);
        retryButton = view.findViewById(R.id.retryButton);
        retryLayout = view.findViewById(R.id.retryLayout);
        errorMessageView = view.findViewById(R.id.__atvErrorMessage);

        ExploreConfig config = ExploreConfig.instance;
        ConfigLiveData bottomSheetConfig = config.bottomSheetConfig;
        // The title falls back to the fixed text when no bottom sheet config exists or it holds no
        // value yet.
        headerTitle.setText(bottomSheetConfig != null && bottomSheetConfig.getValue() != null
                ? ((FromLookConfig) config.bottomSheetConfig.getValue()).getTitle() : "From this Look");

        closeButton.setOnClickListener(new DialogDismissClickListener(this, 0));
        retryButton.setOnClickListener(new DialogDismissClickListener(this, 1));
        // When the badge count is positive and a context exists, the count goes through
        // FormatUtils.dpToPx and the result replaces the container's layout height; a zero or
        // negative count keeps the layout height.
        if (ExploreConfig.instance.getBadgeCount() > 0 && getContext() != null) {
            productContainer.getLayoutParams().height = (int) FormatUtils.dpToPx(getContext(),
                    ExploreConfig.instance.getBadgeCount());
        }

        {
            // The status stream delivers the Post handled by BottomSheetConsumer mode 0. The
            // timer-state stream goes to mode 1, which falls into the consumer's LoadState branch.
            // Both streams observe on the main thread because the consumer changes view
            // visibility.
            disposables.add(viewModel.observeStatus(this).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BottomSheetConsumer(this, 0)));

            disposables.add(viewModel.observeTimerState(this)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BottomSheetConsumer(this, 1)));

        }
    }

    @Override
    public final int getTheme() {
        return R.style.ExploreSavedPostBottomSheetTheme;
    }

    @Override
    public final void onDestroyView() {
        // clear disposes the current subscriptions but leaves the container usable, so a recreated
        // view can add new ones to it.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // On show, the sheet's behavior is set to expanded, so it opens at full height instead of
        // a collapsed peek.
        dialog.setOnShowListener(d -> dialog.getBehavior().setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED));
        return dialog;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // When the sheet lives in a TransparentActivity, that activity is finished with the sheet,
        // so closing the sheet also closes its host.
        if (getActivity() instanceof TransparentActivity) {
            getActivity().finish();
        }
    }
}
