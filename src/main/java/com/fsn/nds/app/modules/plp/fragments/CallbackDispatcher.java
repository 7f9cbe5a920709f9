package com.fsn.nds.app.modules.plp.fragments;

import android.widget.PopupWindow;

import androidx.recyclerview.widget.ViewBoundsCheckDelegate;

import com.evleno.ndn_sdk.config.ErrorType2;
import com.evleno.ndn_sdk.repository.GetErrorConsumer;
import com.evleno.ndn_sdk.repository.Repository;
import com.evleno.ndn_sdk.view.NdnPageFragment;
import com.evleno.ndn_sdk.view.adapter.ImpressionPairHandler;
import com.evleno.ndn_sdk.view.adapter.NdnRecommendationWidgetV2Adapter;
import com.fsn.nds.app.analytics.ImpressionTracker;
import com.fsn.nds.app.modules.home.DrawerMenuItem;
import com.fsn.nds.app.modules.home.adapters.MenuAdapter;
import com.fsn.nds.app.modules.pdp.fragments.NotifyMeFragment;
import com.fsn.nds.app.modules.plp.adapter.ProductListAdapter;
import com.fsn.nds.app.objects.Product;
import com.fsn.nds.app.utils.fragments.ProductActionFragment;
import com.fsn.nds.app.utils.fragments.RecyclerViewBaseFragment;
import com.fsn.rateandreview.models.ReviewImageResponse;
import com.fsn.rateandreview.models.ReviewResponse;
import com.fsn.rateandreview.ui.FashionReviewSectionView;

import java.util.Map;

import io.reactivex.functions.Consumer;

/**
 * One callback class for several screens. kind decides how target and extra are cast, so both must
 * match the kind given at construction, or a ClassCastException is thrown.
 */
public final class CallbackDispatcher implements Consumer, ImpressionTracker.Mapper, MenuAdapter.OnMenuItemClickListener, NotifyMeFragment.ProceedListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public CallbackDispatcher(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) throws Exception {
        switch (kind) {
            case 10: {
                // Review images of the PDP review section: the buyers' photos, with their total for the "+N more" tile.
                ReviewResponse response = ((ReviewImageResponse) obj).getResponse();
                ((FashionReviewSectionView) target).bindReviewImages(response.getReviewImages(), response.getTotal());
                return;
            }
            case 23:
                // A failed page fetch is reported as the repository's own GET failures are.
                new GetErrorConsumer((Repository) target, 0, (Map) extra).accept(obj);
                return;
            case 24:
                // The merge failed after a successful fetch: reported as a personalization failure.
                ((NdnPageFragment) target).onConfigError(ErrorType2.PersonalizeFailure, (Throwable) obj);
                return;
            case 25:
            case 26:
                // Impression ranges of the horizontal list adapters: nothing names what reports them.
                return;
            case 27:
                // adapter.impressionTracker is the captured ImpressionCallback (set in the constructor).
                new ImpressionPairHandler((NdnRecommendationWidgetV2Adapter) target, 2).accept((android.util.Pair<Integer, Integer>) obj);
                return;
            default:
        }
    }

    @Override // com.fsn.nds.app.analytics.ImpressionTracker.Mapper
    public final Object apply(Object obj) {
        // kind 3: the visible range of the widget product list, as data positions (see ImpressionPositionMapper).
        RecyclerViewBaseFragment fragment = (RecyclerViewBaseFragment) target;
        ViewBoundsCheckDelegate boundsDelegate = (ViewBoundsCheckDelegate) extra;
        ProductListAdapter adapter = (ProductListAdapter) fragment.adapter;
        return androidx.core.util.Pair.create(Integer.valueOf(adapter.getDataPosition(boundsDelegate.findFirstVisibleItemPosition())), Integer.valueOf(adapter.getDataPosition(boundsDelegate.findLastVisibleItemPosition())));
    }

    @Override // com.fsn.nds.app.modules.home.adapters.MenuAdapter.OnMenuItemClickListener
    public final void onItemClick(DrawerMenuItem drawerMenuItem) {
        // kind 6: the overflow menu closes on a pick; nothing names what the picked item opens.
        ((PopupWindow) extra).dismiss();
    }

    @Override // com.fsn.nds.app.modules.pdp.fragments.NotifyMeFragment.ProceedListener
    public final void submitEmail(String email) {
        // kind 7: a non-empty email takes the notifyMe path of onWishlistToggled (id = email address).
        ((ProductActionFragment) target).onWishlistToggled(null, (Product) extra, email, false);
    }
}
