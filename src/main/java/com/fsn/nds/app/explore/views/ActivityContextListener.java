/*
 * Runs member injection for one of eight activity bases the first time the activity's context
 * becomes available. Each base registers an instance carrying itself and its kind.
 * onContextAvailable casts activity back to the base for that kind, checks and sets its injected
 * flag, then asks the base's component for the matching entry point and calls its inject method.
 * The component comes from the base's generatedComponent.
 */
package com.fsn.nds.app.explore.views;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.fsn.nds.app.modules.cart.v3.free_sample.presentation.CartFreeSampleEntryPoint;
import com.fsn.nds.app.modules.cart.v3.free_sample.presentation.Hilt_CartFreeSampleActivity;
import com.fsn.nds.app.modules.cart.v3.view.activity.CartBaseActivity;
import com.fsn.nds.app.modules.cart.v3.view.activity.CartEntryPoint;
import com.fsn.nds.app.modules.imageSearch.view.Hilt_ImageSearchActivity;
import com.fsn.nds.app.modules.imageSearch.view.ImageSearchActivityEntryPoint;
import com.fsn.nds.app.modules.liveSession.Hilt_LiveSessionContainerActivity;
import com.fsn.nds.app.modules.liveSession.LiveSessionActivityEntryPoint;
import com.fsn.nds.app.modules.orders.v3.presentation.Hilt_RevampOrderConfirmationActivity;
import com.fsn.nds.app.modules.orders.v3.presentation.OrderConfirmationEntryPoint;
import com.fsn.nds.app.modules.search.view.v2.activities.SearchActivityBase;
import com.fsn.nds.app.modules.search.view.v2.activities.SearchActivityEntryPoint;
import com.fsn.nds.app.routes.containers.ContainerEntryPoint;
import com.fsn.nds.app.routes.containers.HiltToolbarFragmentContainerActivity;

/**
 * Context-available hook of the Hilt activity bases: the first time a context is available it runs
 * the activity's injection entry point, once. kind picks the base: 1 explore transparent, 2 cart free sample, 3 cart,
 * 4 image search, 5 live session, 6 order confirmation, 7 search, 8 toolbar container.
 */
public final class ActivityContextListener implements OnContextAvailableListener {
    /**
     * Stored as Object so that one listener type serves every base; the cast in onContextAvailable
     * must match kind.
     */
    public final Object activity;
    /**
     * Selects the cast and the entry point; a kind that does not match the activity's class fails
     * with ClassCastException.
     */
    public final int kind;

    public ActivityContextListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Every case follows the same order: the flag is set before injecting, so a second call,
        // including one made while injection is under way, does nothing.
        switch (kind) {
            case 1: {
                Hilt_ExploreTransparentActivity target = (Hilt_ExploreTransparentActivity) activity;
                if (!target.injected) {
                    target.injected = true;
                    ((ExploreActivityEntryPoint) target.generatedComponent()).injectExploreActivity();
                }
                break;
            }
            case 2: {
                Hilt_CartFreeSampleActivity target = (Hilt_CartFreeSampleActivity) activity;
                if (!target.injected) {
                    target.injected = true;
                    ((CartFreeSampleEntryPoint) target.generatedComponent()).injectCartFreeSample();
                }
                break;
            }
            case 3: {
                // Kind 3 casts to CartBaseActivity rather than a Hilt_ prefixed base, as kind 7
                // does with SearchActivityBase.
                CartBaseActivity target = (CartBaseActivity) activity;
                if (!target.injected) {
                    target.injected = true;
                    ((CartEntryPoint) target.generatedComponent()).injectCartActivity();
                }
                break;
            }
            case 4: {
                Hilt_ImageSearchActivity target = (Hilt_ImageSearchActivity) activity;
                if (!target.injected) {
                    target.injected = true;
                    ((ImageSearchActivityEntryPoint) target.generatedComponent()).injectImageSearchActivity();
                }
                break;
            }
            case 5: {
                Hilt_LiveSessionContainerActivity target = (Hilt_LiveSessionContainerActivity) activity;
                if (!target.injected) {
                    target.injected = true;
                    ((LiveSessionActivityEntryPoint) target.generatedComponent()).injectLiveSessionActivity();
                }
                break;
            }
            case 6: {
                Hilt_RevampOrderConfirmationActivity target = (Hilt_RevampOrderConfirmationActivity) activity;
                if (!target.injected) {
                    target.injected = true;
                    ((OrderConfirmationEntryPoint) target.generatedComponent()).injectOrderConfirmation();
                }
                break;
            }
            case 7: {
                SearchActivityBase target = (SearchActivityBase) activity;
                if (!target.injected) {
                    target.injected = true;
                    ((SearchActivityEntryPoint) target.generatedComponent()).injectSearchActivity();
                }
                break;
            }
            // Kind 8 and every value not listed above land here, so an unknown kind is treated as
            // the toolbar container.
            default: {
                HiltToolbarFragmentContainerActivity target = (HiltToolbarFragmentContainerActivity) activity;
                if (!target.injected) {
                    target.injected = true;
                    ((ContainerEntryPoint) target.generatedComponent()).injectContainer();
                }
                break;
            }
        }
    }
}
