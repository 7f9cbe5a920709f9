package com.fsn.nds.app.utils.fragments;

import com.fsn.nds.app.utils.scroll.ScrollHost;
import com.fsn.nds.app.widgets.HorizontalProductList;
import com.fsn.nds.app.widgets.bannerview.VideoViewHolder;
import com.fsn.rateandreview.ui.FashionReviewSectionView;

import io.reactivex.functions.Consumer;

/**
 * Rx consumer shared by several views, picked by kind: 1 passes a scrolling parent's position on
 * to a nested HorizontalProductList, 2 applies a video banner's play request, 6 handles a failed
 * review-images request of the PDP review section.
 */
public final class ReviewErrorHandler implements Consumer<Object> {
    public final Object target;
    public final int kind;

    public ReviewErrorHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 1:
                // The nested list re-checks its impressions whenever the parent scrolls.
                ((HorizontalProductList) target).scrollSubject.onNext((ScrollHost.ScrollPosition) value);
                break;
            case 2: {
                VideoViewHolder holder = (VideoViewHolder) target;
                boolean play = (Boolean) value;
                if (play) {
                    holder.host.pauseOthers(holder);
                }
                holder.player.setPlayWhenReady(play);
                break;
            }
            default:
                // Without buyer photos only the photo strip is hidden; the rating summary stays.
                ((FashionReviewSectionView) target).hideReviewViews();
                break;
        }
    }
}
