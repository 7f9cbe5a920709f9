/*
 * Hosts a vertical ViewPager2 of posts together with a progress bar, a retry layout and an error
 * view. onCreate reads the PostBundle arguments and obtains three view models. onCreateView
 * inflates the layout, builds the pager adapter from those arguments, themes the error view and
 * subscribes FragmentDataConsumer instances to the view-model streams. The subscriptions live in a
 * CompositeDisposable that is created per view and disposed in onDestroyView, and onResume asks
 * the content view model to reset its position.
 */
package com.evleno.explore.view.fragment;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.evleno.explore.ExploreConfig;
import com.evleno.explore.R;
import com.evleno.explore.infrastructure.model.ExploreTab;
import com.evleno.explore.view.adapter.PostPagerAdapter;
import com.evleno.explore.view.model.PostBundle;
import com.evleno.explore.view.widget.ExploreErrorView;
import com.evleno.explore.view.widget.ExploreProgressBar;
import com.evleno.explore.viewmodel.ContentViewModel;
import com.evleno.explore.viewmodel.ControlsViewModel;
import com.evleno.explore.viewmodel.ExploreVideoViewModel;
import com.evleno.explore.viewmodel.ViewModels;
import com.evleno.explore.viewmodel.factories.ExploreViewModelFactory;
import com.evleno.explore.viewmodel.providers.OnboardingTutorialViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.operators.flowable.FlowableOnBackpressureLatest;

public class ExploreDetailsFragment extends Fragment implements PostPagerHost {
    public static final int DEFAULT_INDEX = 0;
    public ExploreErrorView errorView;
    public ExploreProgressBar postsProgressBar;
    public View mainRetryLayout;
    public ViewPager2 verticalPager;
    public PostPagerAdapter adapter;
    public ExploreVideoViewModel feedViewModel;
    public CompositeDisposable disposables;
    public PostBundle arguments;
    public ContentViewModel viewModel;
    public ControlsViewModel postViewModel;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are parsed here, before onCreateView, because both the content view model and
        // the pager adapter are built from this PostBundle.
        arguments = PostBundle.fromBundle(getArguments());

        viewModel = ViewModels.getInstance().getPostListViewModelFor(this, arguments);
        postViewModel = (ControlsViewModel) ViewModels.getInstance().createViewModel(
                ViewModels.storeOf(this), new ExploreViewModelFactory(this), OnboardingTutorialViewModel.class);

        feedViewModel = ViewModels.getInstance().getProfileViewModel(this);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,  @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_explore_details, container, false);

        verticalPager = rootView.findViewById(R.id.verticalViewPager);
        postsProgressBar = rootView.findViewById(R.id.postsProgressBar);
        mainRetryLayout = rootView.findViewById(R.id.mainRetryLayout);
        errorView = rootView.findViewById(R.id.errorLayout);

        // The adapter survives view destruction because onDestroyView never clears it, so a
        // recreated view reuses the same adapter and its state.
        if (adapter == null) {
            adapter = new PostPagerAdapter(this, arguments);
        }

        // This local raw Bundle shadows the PostBundle field. The direct-to-post flag defaults to
        // false, and the tag is read only when its key exists.
        Bundle arguments = getArguments();
        if (arguments != null && adapter != null) {
            adapter.directToPost = arguments.getBoolean("direct_to-post", false);
            if (arguments.containsKey("tag_bundle")) {
                adapter.tag = (ExploreTab) arguments.getSerializable("tag_bundle");
            }
        }

        errorView.setTitleColor(R.color.exploreWhite);
        errorView.setDescriptionColor(R.color.exploreWhiteFaded);

        // Zero serves as the unresolved value: a theme without these attributes, or any exception
        // during lookup, leaves 0, and the error view then keeps its default button styling.
        int buttonBackground = 0, buttonTextColor = 0;
        try {
            TypedArray a = getContext().getTheme().obtainStyledAttributes(ExploreConfig.instance.getThemeResId(),
                    new int[] { R.attr.exploreGeneralErrorPDPButtonBackground});
            buttonBackground = a.getResourceId(0, 0);
            a.recycle();

            TypedArray a2 = getContext().getTheme().obtainStyledAttributes(ExploreConfig.instance.getThemeResId(),
                    new int[] { R.attr.exploreGeneralErrorPDPButtonTextColor});
            buttonTextColor = a2.getResourceId(0, 0);
            a2.recycle();
        } catch (Exception e) {
            //ignore
        }

        if (buttonBackground != 0) {
            errorView.setButtonBackground(buttonBackground);
        }

        if (buttonTextColor != 0) {
            errorView.setButtonTextColor(buttonTextColor);
        }

        // A fresh container is needed on each view creation because onDestroyView disposes the old
        // one, and a disposed CompositeDisposable immediately disposes anything added to it
        // afterwards.
        disposables = new CompositeDisposable();

        // One offscreen page on each side is kept laid out, so neighbouring posts are ready before
        // a swipe.
        verticalPager.setOffscreenPageLimit(1);
        verticalPager.setAdapter(adapter);

        // Modes 0 to 3 tell FragmentDataConsumer which stream each value came from, and observeOn
        // hands every value to the main thread.
        disposables.add(viewModel.observeLoading(this).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FragmentDataConsumer(this, 0)));

        disposables.add(viewModel.observeFollow(this).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FragmentDataConsumer(this, 1)));

        disposables.add(viewModel.observeNetwork(this).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FragmentDataConsumer(this, 2)));

        disposables.add(viewModel.observeVisibility(this).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FragmentDataConsumer(this, 3)));

        // FlowableOnBackpressureLatest keeps only the newest feature-flag value when the main
        // thread cannot keep up, while the upstream subscription runs on the io scheduler.
        disposables.add(new FlowableOnBackpressureLatest<>(feedViewModel.observeFeatureFlag(this))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FragmentDataConsumer(this, 4)));

        verticalPager.registerOnPageChangeCallback(new ExplorePageChangeCallback(this));
        // Mode 0 handles the error view's action button and mode 1 handles the back button.
        errorView.setActionButtonClickListener(new ExploreClickListener(this, 0));
        rootView.findViewById(R.id.backBtnLayout).setOnClickListener(new ExploreClickListener(this, 1));

        return rootView;
    }

    @Override
    public final void onDestroyView() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();

        viewModel.resetPosition();
    }
}
