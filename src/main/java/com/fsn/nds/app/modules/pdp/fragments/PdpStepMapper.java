/*
 * Acts as an RxJava function whose kind picks one of several small steps on a
 * ProductDescriptionFragment. Kinds 0 to 11 ignore the input and return a check on the page:
 * whether a view shows within the scroll view, what onScrolled reports for a view at a pixel
 * offset, or whether the footer is hidden. Kinds 12 and 13 work together: 12 streams a list of
 * ImpressionRecords through a new kind-13 mapper that tags each record, then gathers them back
 * into one list. Kind 14 and any other kind unpack a Pair, keep its first element on the fragment
 * and return its second.
 */
package com.fsn.nds.app.modules.pdp.fragments;

import android.graphics.Rect;

import androidx.core.util.Pair;

import com.fsn.nds.AppUtils;
import com.fsn.nds.app.analytics.ImpressionRecord;
import com.fsn.nds.app.modules.pdp.WishlistSessionStore;

import io.reactivex.functions.Function;

import java.util.List;

public final class PdpStepMapper implements Function {
    public final int kind;
    public final ProductDescriptionFragment fragment;

    public PdpStepMapper(ProductDescriptionFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object apply(final Object _input) {
        ProductDescriptionFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                return ProductDescriptionFragment.isViewVisibleInScroll(fragment.scrollView, fragment.edPinCode, fragment.currentSizeIndex);
            case 1:
                return fragment.onScrolled(fragment.currentSizeIndex, fragment.eddView, 0);
            case 2:
                // The offset is 30 dp converted to pixels, so the pixel value passed on depends on
                // screen density.
                return fragment.onScrolled(fragment.currentSizeIndex, fragment.binding.priceBlock.priceContainer, AppUtils.dpToPx(30));
            case 3:
                return fragment.onScrolled(fragment.currentSizeIndex, fragment.binding.priceBlock.priceView2.getBinding().price, 0);
            case 4:
                // True while the footer is not visible.
                return !fragment.footerVisible;
            case 5:
                boolean z = ProductDescriptionFragment.isSimilarWidgetEnabled;
                fragment.getClass();
                Rect imageViewerRect = new Rect();
                fragment.scrollView.getHitRect(imageViewerRect);
                // getLocalVisibleRect fills the rectangle with the image viewer's visible part and
                // returns true when any of it shows.
                return fragment.imageViewer.getLocalVisibleRect(imageViewerRect);
            case 6:
                // The offset is the bottom inset minus the action bar height, for example 300 -
                // 120 = 180 pixels; the result is negated, so true means onScrolled returned
                // false.
                return !fragment.onScrolled(fragment.currentSizeIndex, fragment.viewAnchor, fragment.imeBottomInset - fragment.layoutActionButton.getHeight());
            case 7:
                // By operator precedence this is true only when onScrolled returns true for the
                // EDD view, at its height minus the action bar height, and the wishlist session
                // count has loaded; if either is false, the result is false.
                return !fragment.onScrolled(fragment.currentSizeIndex, fragment.eddView, fragment.eddView.getHeight() - fragment.layoutActionButton.getHeight())
                        || !WishlistSessionStore.WishlistSessionUtils.getSessionCountLoaded() ? false : true;
            case 8:
                return fragment.onScrolled(fragment.currentSizeIndex, fragment.binding.priceBlock.brandbookViewPlaceholder, AppUtils.dpToPx(200));
            case 9:
                // The offset is minus half the view height: an 80-pixel view gives -40, and an
                // 81-pixel view also gives -40, because integer division rounds toward zero.
                return fragment.onScrolled(fragment.currentSizeIndex, fragment.binding.priceBlock.priceView2, -fragment.binding.priceBlock.priceView2.getHeight()/2);
            case 10:
                return fragment.onScrolled(fragment.currentSizeIndex, fragment.btnDesignerName, -fragment.btnDesignerName.getHeight()/2);
            case 11:
                return ProductDescriptionFragment.isViewVisibleInScroll(fragment.scrollView, fragment.btnFollow, fragment.currentSizeIndex);
            case 12: {
                List list = (List) _input;
                boolean similarEnabled = ProductDescriptionFragment.isSimilarWidgetEnabled;
                // Marks every record of the list as a carousel impression
                io.reactivex.Flowable source = io.reactivex.Flowable.fromIterable(list);
                // Each call builds a fresh kind-13 mapper bound to the same fragment.
                PdpStepMapper carouselMapper = new PdpStepMapper(fragment, 13);
                io.reactivex.Flowable mapped = source.map(carouselMapper);
                // toList waits for the whole source, so the result emits one list after every
                // record is tagged; an empty input list gives one empty list.
                io.reactivex.Flowable records = mapped.toList().toFlowable();
                return records;
            }
            case 13: {
                ImpressionRecord record = (ImpressionRecord) _input;
                boolean similarEnabled = ProductDescriptionFragment.isSimilarWidgetEnabled;
                // The record is changed in place, e.g. screenName "pdp" gives tag
                // "pdp:carousel".
                record.tag = android.support.v4.media.e.appendTwoStrings(new StringBuilder(), fragment.screenName, ":carousel");
                return record;
            }
            case 14:
                // The casts are unchecked, so a Pair whose first element is not a String throws
                // ClassCastException here.
                Pair titleAndList = (Pair) _input;
                boolean z1 = ProductDescriptionFragment.isSimilarWidgetEnabled;
                fragment.getClass();
                // Case 14 stores the pair's first element as similarTitle and the default stores it
                // as pageSource. Both return the second element as the list.
                fragment.similarTitle = (String) titleAndList.first;
                return (List) titleAndList.second;
            default:
                Pair pair = (Pair) _input;
                boolean enabled = ProductDescriptionFragment.isSimilarWidgetEnabled;
                fragment.getClass();
                fragment.pageSource = (String) pair.first;
                return (List) pair.second;
        }
    }
}
