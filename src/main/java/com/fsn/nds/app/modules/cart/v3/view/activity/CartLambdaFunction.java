/*
 * Bundles four unrelated one-argument callbacks into one Function1, each chosen by caseId and
 * given a target and a bound argument at construction, with invoke's input as the callback's own
 * argument. Case 0 slides the cart summary out, case 1 runs a coupon replace on a DAO, case 2
 * reacts to gamification events on the product page, and the default case applies a quick filter
 * on the product list. Each case casts its values on the assumption that the caller paired the
 * caseId with matching types; a mismatch throws ClassCastException.
 */
package com.fsn.nds.app.modules.cart.v3.view.activity;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.analytics.pages.LoginLocationStore;
import com.fsn.nds.app.analytics.pages.LoginLocation;
import com.fsn.nds.app.modules.cart.v3.object.CartSummary;
import com.fsn.nds.app.modules.dynamicoffers.local.CouponDao;
import com.fsn.nds.app.modules.dynamicoffers.local.DynamicCouponsEntity;
import com.fsn.nds.app.modules.dynamicoffers.local.DynamicOfferDao;
import com.fsn.nds.app.modules.filters.v2.widgets.FilterWidget;
import com.fsn.nds.app.modules.pdp.fragments.ProductDescriptionFragment;
import com.fsn.nds.app.modules.plp.fragments.ProductListFragment;
import com.fsn.nds.app.objects.FilterValue;
import com.fsn.nds.app.objects.FilterValueWrapper;
import com.fsn.nds.app.widgets.gamification.GamificationEvent;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CartLambdaFunction implements Function1 {
    public final int caseId;
    public final Object target;
    public final Object argument;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object input) {
        int i = this.caseId;
        Object boundArgument = this.argument;
        Object boundTarget = this.target;
        switch (i) {
            case 0: {
                CartActivity cartActivity = (CartActivity) boundTarget;
                CartSummary cartSummary = (CartSummary) boundArgument;
                Long cartCheckoutShowTime = (Long) input;
                int initialState = CartActivity.INITIAL_STATE;
                cartActivity.getClass();
                // Moves the summary 100 pixels down over 400 ms, and CartAnimationListener
                // finishes the hide when the animation ends. The show time passed as input is not
                // used.
                Animation animation = new TranslateAnimation(0.0f, 0.0f, 0.0f, 100.0f);
                animation.setDuration(400L);
                animation.setAnimationListener(new CartAnimationListener(cartActivity, cartSummary));
                cartActivity.binding.summaryContainer.startAnimation(animation);
                return null;
            }
            case 1: {
                CouponDao couponDao = (CouponDao) boundTarget;
                DynamicCouponsEntity entity = (DynamicCouponsEntity) boundArgument;
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) input;
                couponDao.getClass();
                // The invoke argument is the coroutine continuation, passed on to the replace
                // body (the DAO's @Transaction default method) unchanged.
                return DynamicOfferDao.DefaultImpls.replaceCoupon(couponDao, entity, continuation);
            }
            case 2: {
                ProductDescriptionFragment fragment = (ProductDescriptionFragment) boundTarget;
                LoginLocation location = (LoginLocation) boundArgument;
                GamificationEvent type = (GamificationEvent) input;
                boolean similarWidgetEnabled = ProductDescriptionFragment.isSimilarWidgetEnabled;
                fragment.getClass();
                // An accepted event returns the fragment's isTopAnchored value; every other event
                // returns false.
                if (type instanceof GamificationEvent.Accepted) {
                    return fragment.isTopAnchored;
                }
                if (type instanceof GamificationEvent.Dismissed) {
                    // A dismissal marks the fragment as top anchored, so a later accepted event
                    // sees it set.
                    fragment.isTopAnchored = true;
                } else {
                    if (type instanceof GamificationEvent.LoginCallback) {
                        LoginLocationStore.INSTANCE.getClass();
                        // Stored before requestPdpLogin, so the location is already set when that
                        // call runs.
                        LoginLocationStore.lastLocation = location;
                        fragment.requestPdpLogin();
                    }
                }
                return Boolean.FALSE;
            }
            default: {
                ProductListFragment fragment = (ProductListFragment) boundTarget;
                FilterWidget.FilterOption trackedOption = (FilterWidget.FilterOption) boundArgument;
                FilterWidget.FilterOption filterOption = (FilterWidget.FilterOption) input;
                // A null option changes nothing. An option whose hashCode is already a key in
                // selectedFilterValues is ignored, so reselecting it neither refetches nor logs.
                if (filterOption != null) {
                    AbstractMap selectedFilterValues = fragment.selectedFilterValues;
                    if (selectedFilterValues != null && !selectedFilterValues.containsKey(filterOption.hashCode())) {
                        LinkedHashMap filterValues = fragment.selectedFilterValues;
                        // Only one gender filter may be selected at a time
                        for (FilterValueWrapper filterValueWrapper : (Collection<FilterValueWrapper>) filterValues.values()) {
                            if (filterValueWrapper.getFilterValue() instanceof FilterValue && "gender_filter".equalsIgnoreCase(((FilterValue) filterValueWrapper.getFilterValue()).getKey())) {
                                filterValues.remove(Integer.valueOf(filterValueWrapper.hashCode()));
                                // Stopping right after the removal keeps the loop from advancing
                                // the values iterator of a map it has just changed, which would
                                // throw ConcurrentModificationException.
                                break;
                            }
                        }
                        fragment.selectedFilterValues.put(filterOption.hashCode(), (FilterValue) filterOption);
                        fragment.filterPopupController = filterOption;
                        HashMap hashMap = new HashMap();
                        // The new filter map holds only the chosen key and id, so replaceFilters
                        // receives just this one filter.
                        hashMap.put(filterOption.getKey(), filterOption.getId());
                        fragment.filterController.replaceFilters(hashMap);
                        // Reloads starting from page 1 so the results reflect the new filter.
                        fragment.fetchPage(1L, false);
                        // The filter count is sent only when incrementTrackingCounter(11) returns
                        // non-null; otherwise 0 is logged.
                        EventTracker.trackQuickFiltersSelected(trackedOption.getKey(), fragment.appliedFilterMap2, trackedOption.getTitle(), fragment.hybridAdProductId, fragment.incrementTrackingCounter(11) != null ? fragment.trackingData.getFilterCount() : 0, fragment.analyticsPageTracker);
                    }
                } else {
                    int initialState = ProductListFragment.INITIAL_STATE;
                    fragment.getClass();
                }
                // A null option still returns Unit, the same as a handled one.
                return Unit.INSTANCE;
            }
        }
    }

    public CartLambdaFunction(int i, Object boundTarget, Object boundArgument) {
        this.caseId = i;
        this.target = boundTarget;
        this.argument = boundArgument;
    }
}
