/*
 * Provides a common base for screens that place a subclass layout inside a shared wrapper holding
 * a loader, a fallback error view and a content area, and that switch between those states.
 * onCreateView inflates the wrapper, inflates getLayoutId() into its content view, binds views and
 * calls onCreateContent. onViewCreated then builds a fresh CompositeLifecycleOwner over the view
 * lifecycle, passes the loader views to setLoaderViews and, on cart screens, observes offer
 * eligibility. Errors go through showError and the FallbackView listeners; retryable ones post a
 * sticky NavigationEvent, which onRetry receives as an event-bus subscriber and turns into
 * onRetryAction. Two disposable sets are kept: disposables lasts until onDestroy, and
 * viewDisposables lasts only from onCreateView to onDestroyView.
 */
package com.fsn.nds.app.utils.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fsn.nds.AppUtils;
import com.fsn.nds.R;
import com.fsn.nds.app.analytics.CleverTap.ScreenCallbacks;
import com.fsn.nds.app.analytics.CleverTap.ScreenTrackable;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents;
import com.fsn.nds.app.analytics.pages.PageTrackingData;
import com.fsn.nds.app.events.NavigationEvent;
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthViewModelProvider;
import com.fsn.nds.app.modules.cart.v3.view.fragment.CartFragment;
import com.fsn.nds.app.modules.dynamicoffers.viewmodel.OfferTrackingStore;
import com.fsn.nds.app.modules.orders.OrderActionRunnable;
import com.fsn.nds.app.modules.pdp.dialogs.v3.DispatchingObserver;
import com.fsn.nds.app.objects.Action;
import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.app.objects.ErrorType;
import com.fsn.nds.app.objects.RouteData;
import com.fsn.nds.app.routes.containers.BaseFragmentContainerActivity;
import com.fsn.nds.app.routes.deeplink.core.InAppRouter;
import com.fsn.nds.app.routes.deeplink.core.NativeDeeplinkRouter;
import com.fsn.nds.app.routes.deeplink.core.RouteListener;
import com.fsn.nds.app.utils.ErrorSnackbarUtils;
import com.fsn.nds.app.utils.BottomMarginSetter;
import com.fsn.nds.app.utils.ResultCallback;
import com.fsn.nds.app.utils.ToolbarHost;
import com.fsn.nds.app.widgets.BaseView;
import com.fsn.nds.app.widgets.FallbackView;
import com.fsn.nds.infrastructure.api.GsonHelper;
import com.fsn.nds.infrastructure.lifecycle.CompositeLifecycleOwner;
import com.google.firebase.perf.metrics.Trace;
import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class BaseNdsFragment extends Fragment implements BaseFragmentContainerActivity.FragmentContainerSettings2,
        ResultCallback<ApiError>,
        PageTrackingData, FallbackView.ActionListener, ScreenTrackable, ScreenCallbacks {
	
	/**
	 * Value getFlags returns unless a subclass overrides it.
	 */
	public static final int defaultFlag = 0;
	
	/**
	 * Found by R.id.base_view in onCreateView; showError, showLoading, onComplete and onRetry use
	 * it without a null check, so they need a created view.
	 */
	public    BaseView   baseView;
	/**
	 * Created lazily by getDeeplinkRouter and then reused; each fallback app action sets new data
	 * on its intent before routing.
	 */
	public    NativeDeeplinkRouter deeplinkRouter;
	/**
	 * Set in onAttach only when the context implements ToolbarHost; otherwise it stays null and
	 * requireToolbarHandler throws.
	 */
	public    ToolbarHost toolbarHandler;
	public    Unbinder           unbinder;
	/**
	 * disposables is created once and survives view recreation until it is cleared in onDestroy;
	 * viewDisposables is replaced in every onCreateView and is disposed and nulled in
	 * onDestroyView.
	 */
	public    CompositeDisposable disposables,
	                             viewDisposables;
	/**
	 * Read from the "prev_pages" argument in onCreateView; stays null when the fragment has no
	 * arguments.
	 */
	public    PageTrackingData.PageState[]        previousPages       = null;
	/**
	 * Built on the first getCurrentPageMeta call and kept for the rest of the fragment's life.
	 */
	public    PageTrackingData.PageState          currentPageMeta     = null;
	/**
	 * Obtained in onCreate from the activity; onViewCreated uses it for the cart eligibility
	 * lookup.
	 */
	public    OfferTrackingStore viewModel;
	/**
	 * Recreated in every onViewCreated around the view lifecycle; null while no view exists
	 * (before the first one, and from onDestroyView on).
	 */
	public    CompositeLifecycleOwner compositeLifecycleOwner;
	/**
	 * Registered on the parent fragment manager in onCreate and unregistered from it in onDestroy.
	 */
	public    DialogFragmentCallbacks dialogFragmentCallbacks;
	/**
	 * Set to true in onResume and not reset anywhere in this class.
	 */
	public    boolean            resumed;
	
	/**
	 * Stops the trace when one is given; a null trace is ignored.
	 */
	public static void stopTrace(Trace trace) {
		if (trace != null) {
			trace.stop();
		}
	}
	
	/**
	 * Called at the end of onCreateView, after the subclass layout is in the content frame and
	 * ButterKnife has bound it, so bound fields are usable here.
	 */
	public abstract void onCreateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
	
	/**
	 * Method that takes the layout to be shown in its content frame
	 *
	 * @return The layout resource
	 */
	@LayoutRes
	public abstract int getLayoutId();
	
	/**
	 * Its value is put under "Enable" in the map that onViewCreated passes to
	 * shouldObserveLifecycle.
	 */
	public boolean isTrackingEnabled() {
		return true;
	}
	
	/**
	 * The wrapper layout must contain a view with id base_view, because onCreateView looks it up
	 * and uses it at once.
	 */
	public int getContentLayout() {
		return R.layout.layout_content_wrapper;
	}
	
	/**
	 * Inflates without attaching to the container, because the fragment manager attaches the
	 * returned root itself.
	 */
	public View inflateLayout(int contentId, LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(contentId, container, false);
	}
	
	/**
	 * Passing contentView as the parent makes View.inflate attach the subclass layout directly
	 * inside the wrapper.
	 */
	public void inflateInto(LayoutInflater inflater, BaseView root, @LayoutRes int layoutId) {
		View.inflate(root.getContext(), layoutId, root.contentView);
	}
	
	@Override
	public void onAction(@NonNull FallbackView.EmptyStateType emptyStateType) {
		// Only the three retryable states post the sticky NavigationEvent. For example, NoInternet
		// posts it, and onRetry calls onRetryAction only if the fallback still shows one of these
		// types; any other type does nothing.
		switch (emptyStateType) {
			case TimeOut:
			case NoInternet:
			case SomethingWentWrongRetry:
				org.greenrobot.eventbus.EventBus.getDefault().postSticky(new NavigationEvent());
				break;
			default:
				break;
		}
	}
	
	@NonNull
	public FallbackView.EmptyStateType getFallbackType() {
		return FallbackView.EmptyStateType.SomethingWentWrongRetry;
	}
	
	/**
	 * An empty deeplink acts as a back press; any other link is opened with the current page
	 * recorded as its source.
	 */
	@Override public final void onAction(@NonNull String deeplink) {
        if (deeplink.isEmpty()) {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        } else {
            AppUtils.openDeeplink((AppCompatActivity) getActivity(),
                    (EventTracker.PageType) getCurrentPage(), deeplink);
        }
    }
	
	/**
	 * Without an app action, the state-based handler runs. With one, its deeplink is parsed and
	 * routed through the shared NativeDeeplinkRouter, and a link that doesn't parse is dropped.
	 */
	@Override public final void onAction(@NonNull FallbackView.EmptyStateType emptyStateType, @Nullable Action appAction) {
		if (appAction == null) {
			onAction(emptyStateType);
		} else {
			Uri uri = AppUtils.parseUriSafely(appAction.getDeeplink(), appAction.getTitle());
			if (uri != null) {
				getDeeplinkRouter().intent.setData(uri);
				getDeeplinkRouter().startRouting();
			}
		}
	}

    /**
     * Does nothing by default; it is called from onRetry and when a deeplink route fails with type
     * "reload".
     */
    public void onRetryAction() {

    }
	
	@Override public int getTitleResId() { return 0; }
	
	@Override public boolean forwardsActivityResult() { return false; }
	
	@Override public boolean isHomeAsUpEnabled() { return true; }
	
	public boolean isPrimaryOptionEnabled() { return false; }
	
	public boolean isSecondaryOptionEnabled() { return false; }
	
	public int getFlags() { return defaultFlag; }
	
	public boolean isOverlay() { return false; }
	
	public int getDefaultIndex() { return 0; }
	
	public void onStart2() { }
	
	public boolean isRefreshable() { return false; }
	
	/**
	 * API errors use the same full-screen fallback as showError.
	 */
	public void onApiError(@Nullable ApiError e) { showError(e); }
	
	@Override public final void onEmptyAction() {
	}
	
	@Override
	public void showError(@Nullable ApiError apiError) {
		// In a task-root activity there is no activity beneath it in the task, so the "goback"
		// action is taken off the error state.
		if (apiError!=null && apiError.getState() != null && requireActivity().isTaskRoot()) {
			apiError.getState().removeAction("goback");
		}
		BaseView baseView = this.baseView;
		// A null error is replaced by an EmptyState ApiError, so the fallback view is always given
		// an error object.
		ApiError error = apiError == null ? new ApiError().setType(ErrorType.EmptyState) : apiError;
		FallbackView.EmptyStateType fallbackType = getFallbackType();
		baseView.showEmptyState();
		baseView.fallbackView.showError(error, fallbackType);
	}
	
	/**
	 * A failed request reports its error here; it is shown like any other error.
	 */
	@Override
	public void onResult(Object result) {
		showError((ApiError) result);
	}
	
	@Override
	public void onRequestStart() {
		// A request start swaps the content for the full-screen loader.
		showLoading();
	}
	
	@CallSuper
	public void showFallbackError(@Nullable ApiError apiError) {
		// Unlike showError, this leaves the content visible and reports the error in a snackbar
		// anchored on baseView.
		ErrorSnackbarUtils.ErrorSnackbarHelper.INSTANCE.showError(baseView, apiError);
	}
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Only hosts that implement ToolbarHost are kept.
		if (context instanceof ToolbarHost) {
			toolbarHandler = (ToolbarHost) context;
		}
	}

	@CallSuper
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dialogFragmentCallbacks = new DialogFragmentCallbacks(this);
		// Registered with recursive set to true, so dialogs in child fragment managers of the
		// parent manager are also counted.
		getParentFragmentManager().registerFragmentLifecycleCallbacks(dialogFragmentCallbacks, true);
		viewModel = new AuthViewModelProvider().getDynamicOffersViewModel(requireActivity());
	}

	@CallSuper
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The wrapper must exist before the subclass layout goes into it, and binding comes last
        // so ButterKnife sees the views of both layouts.
        View view = inflateLayout(getContentLayout(), inflater, container);
        baseView = view.findViewById(R.id.base_view);
        inflateInto(inflater, baseView, getLayoutId());
        unbinder = ButterKnife.bind(this, view);

		// An existing set is kept, so subscriptions made before a view recreation survive it; the
		// view set is always new for each view.
		if (disposables == null) disposables = new CompositeDisposable();
		viewDisposables = new CompositeDisposable();
		
		baseView.setFallbackActionListener(this);
		
		if (getArguments() != null) {
			// The previous-page chain is passed in by whoever opened this screen.
			previousPages = (PageTrackingData.PageState[]) getArguments().getSerializable("prev_pages");
		}
		
		onCreateContent(inflater, container, savedInstanceState);
		// Runs on every view creation, including recreation after returning from the back stack,
		// so each of these counts as a page entry.
		trackCurrentPage();
		
		return view;
	}
	
	/**
	 * Prefers the composite owner, which the dialog callbacks can stop, and falls back to the view
	 * lifecycle owner, which throws when there is no view.
	 */
	public final LifecycleOwner getLifecycleOwner() {
		LifecycleOwner lifecycleOwner = compositeLifecycleOwner;
		if (lifecycleOwner == null) {
			lifecycleOwner = getViewLifecycleOwner();
		}
		return lifecycleOwner;
	}
	
	public void trackCurrentPage() {
		EventTracker.PageType currentPage = (EventTracker.PageType) getCurrentPage();
		MixpanelEvents.trackEntryPage(currentPage);
	}
	
	@Override
	public void onDestroy() {
		// Bindings are released only when the fragment itself is destroyed, not with each view.
		if (unbinder != null) {
			unbinder.unbind();
		}
		// Checking first avoids unregistering a subscriber that was never registered.
		if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
			org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
		}
		if (disposables != null) disposables.clear();
		// Matches the registration made in onCreate.
		getParentFragmentManager().unregisterFragmentLifecycleCallbacks(dialogFragmentCallbacks);
		super.onDestroy();
	}
	
	@Override
	public void onDestroyView() {
		// Pending loader-timeout posts are removed before super.onDestroyView, while getView still
		// returns the view.
		removeLoaderCallback(loaderTimeoutRunnable);
		// The set is disposed rather than cleared and then nulled, so requireViewDisposables
		// throws until the next onCreateView.
		if (viewDisposables != null) viewDisposables.dispose();
		viewDisposables = null;
		// The owner is DESTROYED with the view: the dialog callbacks skip it until onViewCreated makes a new one.
		compositeLifecycleOwner = null;
		super.onDestroyView();
	}
	
	@Override
	public void onResume() {
		resumed = true;
		super.onResume();
	}
	
	@Override
	public final PageTrackingData.PageState getCurrentPageMeta() {
		// Creation and onPageMetaCreated happen once; onPageMetaReady runs on every call, so
		// subclasses can refresh the state each time it is read.
		if (currentPageMeta == null) {
			currentPageMeta = new PageTrackingData.PageState((EventTracker.PageType) getCurrentPage());
			onPageMetaCreated(currentPageMeta);
		}
		onPageMetaReady(currentPageMeta);
		return currentPageMeta;
	}
	
	public void onPageMetaCreated(PageTrackingData.PageState currentPageMeta) {
	}
	
	public void onPageMetaReady(PageTrackingData.PageState currentPageMeta) {
	}
	
	@Override
	public final PageTrackingData.PageState[] getPreviousPageMetas() {
		return previousPages;
	}
	
	@CallSuper
	@Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// A new owner wraps each view lifecycle, and DialogFragmentCallbacks reads this field to
		// stop and resume it while dialogs are shown.
		compositeLifecycleOwner = new CompositeLifecycleOwner(getViewLifecycleOwner());
		// Collects whichever of the two loader views the layout has; the list may be empty, and it
		// is passed to setLoaderViews either way.
		ArrayList<BottomMarginSetter> loaders = new ArrayList<>();
		View loaderView1 = view.findViewById(R.id.img_nds_loader);
		BottomMarginSetter loader1 = loaderView1 == null ? null : new BottomMarginSetter(loaderView1);
		if (loader1 != null) {
			loaders.add(loader1);
		}
		View loaderView2 = view.findViewById(R.id.img_nds_loader_secondary);
		BottomMarginSetter loader2 = loaderView2 == null ? null : new BottomMarginSetter(loaderView2);
		if (loader2 != null) {
			loaders.add(loader2);
		}
		setLoaderViews(loaders);
		// Eligibility is observed only on cart screens. It is tied to the composite owner, so
		// LiveData stops delivering while that owner is below STARTED.
		if (isCartScreen() && viewModel != null) {
			LiveData eligibility = viewModel.getEligibilityLiveData(getScreenName());
			if (eligibility != null) {
				eligibility.observe(compositeLifecycleOwner, new DispatchingObserver(this, 14));
			}
		}
		// The lifecycle observer is added only when a subclass's shouldObserveLifecycle returns
		// true for this map.
		HashMap hashMap = new HashMap();
		hashMap.put("Enable", isTrackingEnabled());
		if (shouldObserveLifecycle(hashMap)) {
			// The owner here is normally the composite one, so the CleverTap hooks follow its
			// events, which include the ON_STOP sent when a dialog starts.
			getLifecycleOwner().getLifecycle().addObserver(new DefaultLifecycleObserver() {
				@Override
				public void onStart(@NonNull LifecycleOwner owner) {
					clevertapOnStart();
				}
				
				@Override
				public void onStop(@NonNull LifecycleOwner owner) {
					clevertapOnStop();
				}
			});
		}
	}
	
	@Override
	public boolean shouldObserveLifecycle(HashMap hashMap) {
		// Off by default, so no CleverTap hooks run unless a subclass opts in.
		return false;
	}
	
	/**
	 * Receives the loaders found in onViewCreated; does nothing by default.
	 */
	public void setLoaderViews(ArrayList<BottomMarginSetter> loaderUtils) {
	}
	
	public boolean isCartScreen() {
		// The check is by type, so subclasses of CartFragment count as cart screens too.
		return this instanceof CartFragment;
	}
	
	public String getScreenName() {
		// Used as the key for the eligibility lookup in onViewCreated.
		return "";
	}
	
	@Override
	public void showLoading() {
		BaseView baseView = this.baseView;
		// The fallback type is reset to Default, so a sticky retry event received while loading
		// does not trigger onRetryAction.
		baseView.currentState = BaseView.ViewState.LOADER;
		FallbackView fallbackView = baseView.fallbackView;
		fallbackView.currentType = FallbackView.EmptyStateType.Default;
		// Show only the loader, hiding content, fallback and overlay loader views
		BaseView.showAndHide(new View[]{baseView.progressBar},
		                     new View[]{baseView.contentView, baseView.fallbackView, baseView.progressBarWithBgOverlay});
	}
	
	@CallSuper
	@Override public void onComplete() {
		// Subclasses that override this must call super so the content view replaces the loader.
		baseView.showContent();
	}
	
	@Override
	public final void onEmptyState() {
	}

	/**
	 * Navigates to another page through the in-app router, passing the route data as JSON
	 *
	 * @param routeData the route to open; nothing happens when it is null
	 */
	@Override
	public final void openRoute(@Nullable RouteData routeData) {
		if (routeData != null) {
			AppCompatActivity activity = (AppCompatActivity) getActivity();
			Intent intent = new Intent();
			GsonHelper gsonHelper = GsonHelper.getInstance();
			String json = null;
			try {
				json = gsonHelper.gson.toJson(routeData);
			} catch (Exception e) {
				// a route that can't be serialized is opened without its bundle
			}
			Intent routeIntent = intent.putExtra("BUNDLE", json);
			// The current page is passed to the router as the source of the navigation.
			new InAppRouter(activity, routeIntent, (EventTracker.PageType) getCurrentPage()).startRouting();
		}
	}
	
	public final NativeDeeplinkRouter getDeeplinkRouter() {
		// Built with an empty Intent; onAction with an app action sets its data before each
		// startRouting call.
		if (deeplinkRouter == null) {
			deeplinkRouter = new NativeDeeplinkRouter((AppCompatActivity) requireActivity(), new Intent(),
			                                          (EventTracker.PageType) getCurrentPage());
			// As on the other screens: "goback" leaves the screen and "reload" retries; other
			// failed routes are ignored.
			deeplinkRouter.routeListener = new RouteListener<RouteData>() {
				@Override public void onRouteFailed(RouteData data) {
					if (data != null && "goback".equals(data.getType())) {
						requireActivity().getOnBackPressedDispatcher().onBackPressed();
					} else if (data != null && "reload".equals(data.getType())) {
						onRetryAction();
					}
				}

				@Override public void onRouteSuccess(RouteData data, boolean skipHomepage) { }
			};
			// The router is enabled once, when it is created.
			deeplinkRouter.enabled = true;
		}
		return deeplinkRouter;
	}
	
	/**
	 * Throws unless the attaching context implements ToolbarHost; see onAttach.
	 */
	public final ToolbarHost requireToolbarHandler() {
		if (toolbarHandler != null) {
			return toolbarHandler;
		} else {
			throw new RuntimeException("Activity must implement ToolbarHost");
		}
	}
	
	@NonNull
	public final CompositeDisposable requireViewDisposables() {
		if (viewDisposables != null) {
			return viewDisposables;
		} else {
			throw new IllegalStateException("Can't access the Fragment View's LifecycleAwareDisposables when getView" +
					                                "() is null i.e., " + "before onCreateView() or after onDestroyView()");
		}
	}
	
	@Subscribe(sticky = true)
	public void onRetry(NavigationEvent navigationEvent) {
        // Acts only while the fallback shows a retryable type; for example, after showLoading has
        // set the type to Default, the event is ignored.
        FallbackView.EmptyStateType emptyStateType = baseView.fallbackView.currentType;
        boolean isErrorToBeCaptured = emptyStateType == FallbackView.EmptyStateType.TimeOut
                || emptyStateType == FallbackView.EmptyStateType.NoInternet
                || emptyStateType == FallbackView.EmptyStateType.SomethingWentWrongRetry;
        if (isErrorToBeCaptured) onRetryAction();
    }
	
	/**
	 * Called when the lifecycle owner starts, if shouldObserveLifecycle allowed the observer;
	 * empty by default.
	 */
	protected void clevertapOnStart() {
	
	}
	
	/**
	 * Called when the lifecycle owner stops, under the same condition as clevertapOnStart.
	 */
	protected void clevertapOnStop() {
	
	}
	
	/**
	 * Callbacks can be removed only while a view exists; with no view, nothing happens.
	 */
	public final void removeLoaderCallback(final OrderActionRunnable callback) {
		View view = getView();
		if (view != null) {
			view.removeCallbacks(callback);
		}
	}
	
	
	/**
	 * Removed from the view's message queue in onDestroyView.
	 */
	public final OrderActionRunnable loaderTimeoutRunnable = new OrderActionRunnable(this, 16);
}
