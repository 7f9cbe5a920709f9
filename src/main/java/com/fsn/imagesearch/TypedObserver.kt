/*
 * Dispatches LiveData updates to one of many screen-specific handlers, chosen by the kind number
 * fixed when the observer is built. Each branch casts the owner x and the new value y to the types
 * it expects, then updates views, view-model state, adapters or navigation. Several branches
 * consume one-shot wrappers (SingleLiveEvent or Event), so a value is acted on once even when
 * LiveData delivers it again. Other branches mark the event handled but read its content directly,
 * so they react to every delivery. Kind 23 builds the same SingleLiveEvent-wrapped ImageLoadResult
 * values that kind 0 unpacks. An owner or value of the wrong type fails with a ClassCastException
 * at the first cast, and kinds with an empty branch do nothing.
 */
package com.fsn.imagesearch

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.fsn.imagesearch.util.SingleLiveEvent
import com.fsn.nds.R
import com.fsn.nds.app.analytics.SearchAnalyticsData
import com.fsn.nds.app.analytics.EventTracker.PageType
import com.fsn.nds.app.analytics.pages.PageTrackingData.PageState
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.explore.ExploreWrapperFragment
import com.fsn.nds.app.explore.notification.presentation.ExploreNotificationBottomSheet
import com.fsn.nds.app.explore.notification.presentation.state.NotificationState
import com.fsn.nds.app.modules.address.v3.view.fragment.AddAddressFragment
import com.fsn.nds.app.modules.address.v3.view.fragment.AddressAutoFillConfirmationFragment
import com.fsn.nds.app.modules.address.v3.view.fragment.BaseAddressFragment
import com.fsn.nds.app.modules.authentication.nupi.presentation.NupiSignupViewModel
import com.fsn.nds.app.modules.authentication.profile.viewmodel.provider.BrandProfileViewModel
import com.fsn.nds.app.modules.authentication.profile.viewmodel.provider.EntityProfileViewModel
import com.fsn.nds.app.modules.authentication.v2.model.CarouselItem
import com.fsn.nds.app.modules.authentication.v2.view.activity.NupiFullScreenActivity
import com.fsn.nds.app.modules.authentication.v2.view.activity.OnBoardingActivity
import com.fsn.nds.app.modules.authentication.v2.view.activity.OnBoardingLayoutListener
import com.fsn.nds.app.modules.authentication.v2.view.activity.RevampedOnBoardingActivity
import com.fsn.nds.app.modules.cart.v3.coupon.model.Result
import com.fsn.nds.app.modules.cart.v3.model.TypedCartComponent
import com.fsn.nds.app.modules.cart.v3.model.UserAddress
import com.fsn.nds.app.modules.cart.v3.view.adapter.CartItemAdapter
import com.fsn.nds.app.modules.createLook.CreateLookDialogFragment
import com.fsn.nds.app.modules.dynamicoffers.presentation.OfferDialogFragment
import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeComponent
import com.fsn.nds.app.modules.home.dynamichomepage.core.widget.RecentlyViewedProductsView
import com.fsn.nds.app.modules.home.fragments.DynamicHomeFragment
import com.fsn.nds.app.modules.home.myaccount.fragment.PriveLandingPageFragment
import com.fsn.nds.app.modules.home.myaccount.myaddress.view.fragment.MyAddressFragment
import com.fsn.nds.app.modules.home.shop.v4.fragments.ShopFragment
import com.fsn.nds.app.modules.imageSearch.view.ImageSearchActivity
import com.fsn.nds.app.modules.imageSearch.viewmodel.ImageSearchViewModel
import com.fsn.nds.app.modules.liveSession.LiveSessionWebFragment
import com.fsn.nds.app.modules.notifications.NotificationsFragment
import com.fsn.nds.app.modules.notifications.adapter.NotificationAdapter
import com.fsn.nds.app.objects.RouteData
import com.fsn.nds.app.modules.pdp.PdpViewModel
import com.fsn.nds.app.modules.pdp.ProductDescriptionActivity
import com.fsn.nds.app.modules.pdp.ProductViewModel2
import com.fsn.nds.app.modules.pdp.SessionCountStore
import com.fsn.nds.app.modules.pdp.WishlistSessionStore
import com.fsn.nds.app.modules.plp.fragments.ProductListFragment
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.objects.ErrorType
import com.fsn.nds.app.objects.Media
import com.fsn.nds.app.objects.RemoteConfig.AppConfig
import com.fsn.nds.app.objects.State
import com.fsn.nds.app.objects.ViewModels.LoadingState
import com.fsn.nds.app.routes.AppScreen
import com.fsn.nds.app.utils.DialogToastUtils
import com.fsn.nds.app.utils.activities.NdsBaseActivity
import com.fsn.nds.app.widgets.bannerview.view.BannerAdvanceTask
import com.fsn.nds.infrastructure.api.ApiException
import com.fsn.nds.infrastructure.api.response.ProductListResponse
import com.evleno.explore.view.fragment.BaseExploreFragment
import com.evleno.explore.view.model.TrackingInfo

/**
 * Shared [Observer] that runs the [kind]-th handler against the owner [x].
 */
class TypedObserver(val x: Any?, val kind: Int) : Observer<Any?> {

    /**
     * LiveData calls this with each new value y. The branch depends only on kind, and each branch
     * casts x and y itself, so a type mismatch surfaces only when that branch runs.
     */
    override fun onChanged(y: Any?) {
        when (kind) {
            0 -> {
                val loadEvent = y as SingleLiveEvent
                var loadResult: Any? = null
                // This is a one-shot read. The first delivery marks the event handled and takes
                // its content. Any later delivery leaves loadResult null, so none of the branches
                // below fire and the loading indicator is not touched again.
                if (!loadEvent.hasBeenHandled) {
                    loadEvent.hasBeenHandled = true
                    loadResult = loadEvent.content
                }
                // Error is matched by type because it carries an id, and it both shows the error
                // and stops loading. Loading and Success are matched by equality.
                if (loadResult is ImageLoadResult.Error) {
                    (x as ImageCropFragment).showError(loadResult.id)
                    (x as ImageCropFragment).stopLoading()
                } else if (loadResult == ImageLoadResult.Loading) {
                    (x as ImageCropFragment).startLoading()
                } else if (loadResult == ImageLoadResult.Success) {
                    (x as ImageCropFragment).stopLoading()
                }
            }
            1 -> {
                var screenName: String = y as String
                // The match ignores case, so "TabBar" or "TABBAR" also becomes bottom_bar as the
                // tracking screen name.
                if (screenName.equals("tabbar", true)) {
                    screenName = "bottom_bar"
                }
                val builder = TrackingInfo.Builder(screenName)
                // The campaign keeps the raw value, not the renamed one. For "tabbar" the source
                // screen is bottom_bar while the campaign stays "tabbar".
                builder.campaign = y
                val trackingInfo = builder.build()
                val fragment = (x as ExploreWrapperFragment).exploreFragment
                // bindSource is called only when the wrapped explore fragment is a
                // BaseExploreFragment; otherwise the tracking info is built and then dropped.
                if (fragment is BaseExploreFragment) {
                    fragment.bindSource(trackingInfo)
                }
            }
            2 -> {
                // A null state matches none of the type checks below, so the sheet is left as it
                // is.
                val notificationState: NotificationState? = y as NotificationState?
                if (notificationState is NotificationState.FlaggedState) {
                    (x as ExploreNotificationBottomSheet).binding!!.liveNotificationContainer.visibility =
                        View.VISIBLE
                    (x as ExploreNotificationBottomSheet).binding!!.progressBar.visibility =
                        View.GONE
                    val isChecked: Boolean =
                        (x as ExploreNotificationBottomSheet).binding!!.toggleSwitch.isChecked
                    // The switch is written only when it disagrees with the flagged state, so a
                    // toggle that already matches is not set again.
                    if (isChecked != notificationState.enabled) {
                        (x as ExploreNotificationBottomSheet).binding!!.toggleSwitch.isChecked =
                            notificationState.enabled
                    }
                } else if (notificationState is NotificationState.ClosedState) {
                    (x as ExploreNotificationBottomSheet).binding!!.liveNotificationContainer.visibility =
                        View.VISIBLE
                    (x as ExploreNotificationBottomSheet).binding!!.progressBar.visibility =
                        View.GONE
                    val isChecked2: Boolean =
                        (x as ExploreNotificationBottomSheet).binding!!.toggleSwitch.isChecked
                    // A closed state forces the switch off, and the switch is touched only when it
                    // is currently on.
                    if (isChecked2) {
                        (x as ExploreNotificationBottomSheet).binding!!.toggleSwitch.isChecked = false
                    }
                } else if (notificationState is NotificationState.DefaultState) {
                    (x as ExploreNotificationBottomSheet).binding!!.liveNotificationContainer.visibility =
                        View.GONE
                    (x as ExploreNotificationBottomSheet).binding!!.progressBar.visibility =
                        View.VISIBLE
                }
            }
            3 -> {
                val event: Event<*> = y as Event<*>
                // getContentIfNotHandled yields the state only on first delivery. Later deliveries
                // get null and the whole branch is skipped.
                val loadingState: LoadingState? = event.getContentIfNotHandled() as LoadingState?
                if (loadingState != null) {
                    // LOADING_COMPLETE also returns a null address result to the caller after
                    // hiding the loader.
                    if (loadingState == LoadingState.LOADING) {
                        (x as AddAddressFragment).showLoading()
                    } else if (loadingState == LoadingState.LOADING_COMPLETE) {
                        (x as AddAddressFragment).onComplete()
                        (x as AddAddressFragment).returnAddressResult(null)
                    } else {
                        (x as AddAddressFragment).onComplete()
                        // Any other state, such as a failure, ends loading first and then picks
                        // how to show the error. Errors that ask to be shown over content get the
                        // fallback view, and the rest, including a null error, go to showError.
                        val apiError: ApiError? = loadingState.getError()
                        if (apiError != null && apiError.showOverContent()) {
                            (x as AddAddressFragment).showFallbackError(apiError)
                        } else {
                            (x as AddAddressFragment).showError(apiError)
                        }
                    }
                }
            }
            4 -> {
                // On a detected address, the second address line's error is cleared and the
                // address is stored on the fragment before the user is asked to confirm it.
                val userAddress: UserAddress = y as UserAddress
                (x as BaseAddressFragment).afAddressLine2!!.clearError()
                (x as BaseAddressFragment).detectedAddress = userAddress
                val string: String = (x as BaseAddressFragment).getString(
                    R.string.text_update_area_or_colony
                )
                // formatAddress(true) builds the confirmation message body that is shown under the
                // update-area title.
                val body: String = userAddress.formatAddress(true)
                val newInstance = AddressAutoFillConfirmationFragment()
                val bundle = Bundle()
                // The title and message are passed to the confirmation dialog as fragment
                // arguments under these two keys.
                bundle.putString("AddressConfirmationFragment.title", string)
                bundle.putString("AddressConfirmationFragment.message", body)
                newInstance.arguments = bundle
                // The address fragment becomes the target with request code 33, so the
                // confirmation can report back to it through the target-fragment mechanism.
                newInstance.setTargetFragment(
                    x as BaseAddressFragment, 33
                )
                // The dialog is shown on the parent fragment manager with an empty tag.
                newInstance.show((x as BaseAddressFragment).getParentFragmentManager(), "")
            }
            5 -> { // kind 5: onboarding profile title; MyProfileViewModel.getTitleSuffix/isTitleUpdatePending/setTitleUpdated exist nowhere; no caller builds it
            }
            6 -> {
                val event1: Event<*> = y as Event<*>
                // The event is marked handled and its content read directly, so unlike
                // getContentIfNotHandled this branch reacts to every delivery, including repeats.
                event1.hasBeenHandled = true
                // Only LOADING matters here. The current selection is snapshotted into
                // followedItems as a set, which collapses duplicates; a null selection makes
                // followedItems null.
                val loadingState: LoadingState? = event1.content as LoadingState?
                if (loadingState != null && loadingState == LoadingState.LOADING) {
                    (x as BrandProfileViewModel).followedItems =
                        (x as BrandProfileViewModel).selectedItems?.toSet()
                }
            }
            7 -> {
                val event1: Event<*> = y as Event<*>
                // This repeats kind 6 for the entity profile view model: on LOADING, selectedItems
                // is copied into a set as followedItems, on every delivery.
                event1.hasBeenHandled = true
                val loadingState2: LoadingState? = event1.content as LoadingState?
                if (loadingState2 != null && loadingState2 == LoadingState.LOADING) {
                    (x as EntityProfileViewModel).followedItems =
                        (x as EntityProfileViewModel).selectedItems?.toSet()
                }
            }
            8 -> {
                // A null result is ignored.
                val imageCropResult: Result<*>? = y as Result<*>?
                if (imageCropResult != null) {
                    if (imageCropResult is Result.Failure<*>) {
                        // On failure, the message is toasted only when it is non-empty and not
                        // equal, ignoring case, to the profile-imported string. The activity
                        // finishes in every failure case.
                        val message: String? = imageCropResult.exception.message
                        if (message != null && message.isNotEmpty() && !message.equals(
                                (x as NupiFullScreenActivity).getString(
                                    R.string.profile_imported_msg
                                ), true
                            )
                        ) {
                            DialogToastUtils.showShortToast(
                                x as NupiFullScreenActivity,
                                imageCropResult.exception.message
                            )
                        }
                        (x as NupiFullScreenActivity).finish()
                    } else if (imageCropResult !is Result.Loading<*>) {
                        // Loading results are skipped. A success moves the signup flow to a
                        // profile-found state chosen by getNupiVariant: "a" gives variant A, and
                        // any other value gives variant B.
                        if (imageCropResult is Result.Success<*>) {
                            (x as NupiFullScreenActivity).viewModel
                            if (NupiSignupViewModel.getNupiVariant() == "a") {
                                (x as NupiFullScreenActivity).viewModel.signupFlowState.value =
                                    NupiSignupViewModel.NupiScreenState.ProfileFoundVariantA
                            } else {
                                (x as NupiFullScreenActivity).viewModel.signupFlowState.value =
                                    NupiSignupViewModel.NupiScreenState.ProfileFoundVariantB
                            }
                        }
                    }
                }
            }
            9 -> {
                val loadingState3: LoadingState? =
                    (y as Event<*>).getContentIfNotHandled() as LoadingState?
                if (loadingState3 != null) {
                    // Each state sets the progress view and returns from onChanged. LOADING shows
                    // it, completion and failure hide it, and any other state leaves it unchanged.
                    when (loadingState3) {
                        LoadingState.LOADING -> {
                            (x as OnBoardingActivity).binding.progressView.visibility = View.VISIBLE
                            return
                        }
                        LoadingState.LOADING_COMPLETE -> {
                            (x as OnBoardingActivity).binding.progressView.visibility = View.GONE
                            return
                        }
                        LoadingState.LOADING_FAILED -> {
                            (x as OnBoardingActivity).binding.progressView.visibility = View.GONE
                            return
                        }
                        else -> return
                    }
                }
            }
            10 -> {
                @Suppress("UNCHECKED_CAST")
                val list: List<CarouselItem> = y as List<CarouselItem>
                // The banner pager, reached through the listener's b, is sized and filled from the
                // carousel items.
                val activity = (x as OnBoardingLayoutListener).b
                val width: Int = activity.binding.bannerPager.width
                // The height follows the first item's aspect ratio, so the list must be non-empty.
                // Width 1080 and ratio 1.5 give 1080 / 1.5 = 720.
                val height: Int = (1.0 / list[0].aspectRatio * width).toInt()
                val height2: Int = activity.binding.bannerPager.height
                // The height is capped by the pager's current height: with 720 computed and a
                // 600-pixel pager, the pager stays at 600.
                activity.binding.bannerPager.layoutParams.height = Math.min(height, height2)
                activity.binding.bannerPager.setItems(ArrayList<Media>(list))
                val bannerPager = activity.binding.bannerPager
                // Auto-scroll is considered only when the adapter holds more than one item.
                if (bannerPager.adapter.items.size > 1) {
                    var hasVideo = false
                    @Suppress("UNCHECKED_CAST")
                    for (media in list as List<Media?>) {
                        if (media != null && media.getMediaType() == Media.MediaType.Video) {
                            hasVideo = true
                            break
                        }
                    }
                    // Auto-scroll only banners without video
                    if (!hasVideo) {
                        val size = list.size
                        // Any pending advance task from an earlier list is removed before a new
                        // one is scheduled, so repeated updates do not stack several scrolling
                        // loops.
                        val oldHandler = bannerPager.handler
                        if (oldHandler != null) {
                            val oldRunnable = bannerPager.advanceTask
                            if (oldRunnable != null) {
                                oldHandler.removeCallbacks(oldRunnable)
                                bannerPager.handler = null
                            }
                        }
                        // Handler() binds to the current thread's looper, and LiveData delivers
                        // observer calls on the main thread.
                        val newHandler = Handler()
                        bannerPager.handler = newHandler
                        // The new task is kept on the pager so the next update can cancel it. It
                        // first fires after 3000 ms.
                        val autoScroll = BannerAdvanceTask(size, 0, 3000L, bannerPager)
                        bannerPager.advanceTask = autoScroll
                        newHandler.postDelayed(autoScroll, 3000L)
                    }
                }
            }
            11 -> {
                val pair: Pair<*, *>? =
                    (y as Event<*>).getContentIfNotHandled() as Pair<*, *>?
                if (pair != null && pair.first as Boolean) {
                    var nupiDisabled = false
                    val config: AppConfig? = AppConfig.get()
                    if (config != null) {
                        val nupiConfig = config.getNupiConfig()
                        if (nupiConfig != null) {
                            // Only an explicit false counts as disabled. A missing config, a
                            // missing nupi config or a null enabled flag all leave nupi treated as
                            // enabled.
                            nupiDisabled = nupiConfig.enabled == false
                        }
                    }
                    // The success toast appears when nupi is disabled or the pair's second value
                    // is false. Navigation to the next screen happens in both cases.
                    if (nupiDisabled || !(pair.second as Boolean)) {
                        DialogToastUtils.showShortToast(
                            x as RevampedOnBoardingActivity,
                            (x as RevampedOnBoardingActivity).getString(R.string.login_success_short_message)
                        )
                    }
                    (x as RevampedOnBoardingActivity).navigateToNext()
                }
            }
            // The list, which may be null, is handed to the cart adapter as it is.
            12 -> {
                @Suppress("UNCHECKED_CAST")
                (x as CartItemAdapter).submitItems(y as List<TypedCartComponent>?)
            }
            13 -> { // kind 13: cart swipe-card loader; SwipeAwareProductCardView binding.swipeLayout and the loader's animator/statusIcon/statusText/retryButton exist nowhere; no caller builds it
            }
            14 -> {
                // The included layout is shown only when the event's first read yields true. A
                // null event, false or a repeat delivery leaves its visibility unchanged.
                val event3: Event<*>? = y as Event<*>?
                if (event3 != null && event3.getContentIfNotHandled() == true) {
                    (x as CreateLookDialogFragment).binding.includedLayout.root
                        .visibility = View.VISIBLE
                }
            }
            15 -> {
                // Only an explicit true dismisses the dialog; false and null are ignored.
                if (true == (y as Boolean?)) {
                    (x as OfferDialogFragment).dismiss()
                }
            }
            16 -> {
                // The value y is ignored. A change refreshes every child row, from 0 up to the
                // component's child count, but only when the adapter has a listener and a data
                // source.
                if ((x as RecentlyViewedProductsView).adapter.hasListener) {
                    if ((x as RecentlyViewedProductsView).adapter.dataSource != null) {
                        (x as RecentlyViewedProductsView).adapter.notifyItemRangeChanged(
                            0,
                            ((x as RecentlyViewedProductsView).adapter.dataSource as HomeComponent).getChildren().size
                        )
                    }
                }
            }
            17 -> {
                val event4: Event<*> = y as Event<*>
                // The event is marked handled and read directly, so every delivery is processed.
                event4.hasBeenHandled = true
                val content = event4.content
                if (content != null) {
                    val adapter = (x as DynamicHomeFragment).homeAdapter
                    event4.hasBeenHandled = true
                    val homeComponent: HomeComponent = content as HomeComponent
                    val components = adapter.items
                    // The adapter is notified only when the component was found and removed. If
                    // items is null or the component is absent, nothing changes.
                    if (components != null && components.remove(homeComponent)) {
                        adapter.notifyDataSetChanged()
                    }
                }
            }
            18 -> {
                // The value is forwarded into another LiveData with setValue, which LiveData
                // allows only on the main thread.
                @Suppress("UNCHECKED_CAST")
                (x as MutableLiveData<HomeComponent?>).setValue(y as HomeComponent?)
            }
            19 -> {
                val event1: Event<*> = y as Event<*>
                // A page view is tracked only on the login path: true tracks success, false tracks
                // failure, and null tracks nothing.
                event1.hasBeenHandled = true
                val isSuccess: Boolean? = event1.content as Boolean?
                if (isSuccess == true) {
                    if ((x as PriveLandingPageFragment).isFromLogin) {
                        (x as PriveLandingPageFragment).trackPageView(true)
                    }
                } else if (isSuccess == false && (x as PriveLandingPageFragment).isFromLogin) {
                    (x as PriveLandingPageFragment).trackPageView(false)
                }
            }
            20 -> {
                // A null value or a repeat delivery counts as false, so the empty-state error
                // appears only on a first-delivered true.
                val showEmptyState: Boolean? =
                    (y as Event<*>).getContentIfNotHandled() as Boolean?
                if (showEmptyState ?: false) {
                    (x as MyAddressFragment).showError(
                        ApiError().setType(ErrorType.EmptyState)
                    )
                }
            }
            // This sets the shop title, and a null string is passed through to setText.
            21 -> {
                (x as ShopFragment).binding.title.setText(y as String?)
            }
            22 -> {
                val state: State<*>? =
                    (y as Event<*>).getContentIfNotHandled() as State<*>?
                if (state != null && state is State.Result) {
                    // Navigation needs a non-empty scroll id. A null or empty id leaves the user
                    // on the current screen.
                    if (!TextUtils.isEmpty((state.result as ProductListResponse).getScrollId())) {
                        val scrollId: String =
                            (state.result as ProductListResponse).getScrollId()
                        val searchTracker = SearchAnalyticsData()
                        // The search location is the previous page meta, cast to PageState.
                        searchTracker.searchLocation =
                            (x as ImageSearchActivity).getPreviousPageMeta() as PageState
                        val imageId: String? = (x as ImageSearchActivity).imageId
                        val imageSearchTrace = (x as ImageSearchActivity).imageSearchTrace
                        val intent: Intent = AppScreen.ImageSearchResultsListingScreen
                            .getIntent((x as ImageSearchActivity))
                        // The bundle starts from the list fragment's arguments. It then gets the
                        // tracker, scroll id and image origin, plus the load trace when one is
                        // present.
                        val bundle: Bundle =
                            ProductListFragment.newArguments("0", searchTracker.toString(), "")
                        bundle.putString("BUNDLE_CUSTOM_PARAMS_STRING", null)
                        bundle.putSerializable("search-tracker", searchTracker)
                        bundle.putString("SCROLL_ID", scrollId)
                        bundle.putString("IMAGE_ORIGIN", imageId)
                        if (imageSearchTrace != null) {
                            bundle.putParcelable("search_load_trace", imageSearchTrace)
                        }
                        // The bundle and a previous-page extra set to the homepage are attached
                        // before the results screen is started.
                        val putExtras: Intent = intent
                            .putExtras(bundle)
                            .putExtras(
                                NdsBaseActivity.addPreviousPage(
                                    PageType.Homepage
                                )
                            )
                        (x as ImageSearchActivity).startActivity(putExtras)
                    }
                }
            }
            23 -> {
                val state2: State<*>? =
                    (y as Event<*>).getContentIfNotHandled() as State<*>?
                if (state2 != null) {
                    // Each state becomes a SingleLiveEvent-wrapped ImageLoadResult, and postValue
                    // lets this run from any thread.
                    if (state2 is State.Result) {
                        (x as ImageSearchViewModel).imageLoadResult.postValue(SingleLiveEvent(ImageLoadResult.Success))
                    } else if (state2 is State.Error) {
                        // An ApiException keeps its status code and message. Any other exception
                        // becomes a fixed 500 error with a generic message.
                        if (state2.exception is ApiException) {
                            (x as ImageSearchViewModel).imageLoadResult.postValue(
                                SingleLiveEvent(
                                    ImageLoadResult.Error(
                                        (state2.exception as ApiException).statusCode,
                                        (state2.exception as ApiException).message
                                    )
                                )
                            )
                        } else {
                            (x as ImageSearchViewModel).imageLoadResult.postValue(
                                SingleLiveEvent(
                                    ImageLoadResult.Error(
                                        500,
                                        "Something went wrong"
                                    )
                                )
                            )
                        }
                    } else if (state2 is State.Loading) {
                        (x as ImageSearchViewModel).imageLoadResult.postValue(SingleLiveEvent(ImageLoadResult.Loading))
                    }
                }
            }
            24 -> {
                // The notification state is mapped to a command sent to the web page. A flagged
                // state subscribes or unsubscribes according to enabled, a closed state
                // unsubscribes, and a default or null state sends nothing.
                val notificationState2: NotificationState? = y as NotificationState?
                if (notificationState2 is NotificationState.FlaggedState) {
                    if (notificationState2.enabled) {
                        (x as LiveSessionWebFragment).sendNativeAction("subscribe_to_all_lives")
                    } else {
                        (x as LiveSessionWebFragment).sendNativeAction("unsubscribe_to_all_lives")
                    }
                } else if (notificationState2 is NotificationState.ClosedState) {
                    (x as LiveSessionWebFragment).sendNativeAction("unsubscribe_to_all_lives")
                }
            }
            25 -> {
                val listData: List<*>? = y as List<*>?
                if (listData != null && !listData.isEmpty()) {
                    val notificationsAdapter =
                        (x as NotificationsFragment).adapter as NotificationAdapter
                    @Suppress("UNCHECKED_CAST")
                    notificationsAdapter.items = listData as List<RouteData>
                    notificationsAdapter.notifyDataSetChanged()
                } else {
                    (x as NotificationsFragment).showError(
                        ApiError().setType(ErrorType.EmptyState)
                    )
                }
            }
            26 -> {
                // A value is posted only after the wishlist session count has loaded. A count of 5
                // or less posts true, and 6 or more posts false.
                if (WishlistSessionStore.sessionCountLoaded) {
                    (x as ProductViewModel2).mergedLiveData
                        .postValue(Event<Boolean?>((y as Int) <= 5))
                }
            }
            27 -> {
                // This follows the pattern of kind 26 with a stricter cutoff: 2 posts true and 3
                // posts false. Nothing is posted until the session count has loaded.
                if (SessionCountStore.sessionCountLoaded) {
                    (x as PdpViewModel).liveData
                        .postValue(Event<Boolean?>((y as Int) < 3))
                }
            }
            // Any change rebuilds the options menu; the value itself is not read.
            28 -> {
                (x as ProductDescriptionActivity).invalidateOptionsMenu()
            }
            else -> { // other kinds: OfferDetailsBottomSheet page tracking; OfferDetailsBottomSheet exists nowhere; no caller builds it
            }
        }
    }
}
