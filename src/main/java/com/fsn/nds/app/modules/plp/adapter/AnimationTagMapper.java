/*
 * RxJava function that turns a scroll event into a Boolean for an animation tag. It calls the
 * adapter's scrollPublisherOwner.onScrolled with offset 0, the tag view and the tag's current
 * height. Its Boolean output is the input type that AnimationTagConsumer's test and accept take.
 */
package com.fsn.nds.app.modules.plp.adapter;

import com.fsn.nds.app.utils.scroll.ScrollHost;

import io.reactivex.functions.Function;

public final class AnimationTagMapper implements Function<Object, Boolean> {

    public final int kind;
    public final ProductListAdapter adapter;
    public final ProductListAdapter.ProductViewHolder holder;

    public AnimationTagMapper(ProductListAdapter adapter, ProductListAdapter.ProductViewHolder holder, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final Boolean
    apply(Object o) {
        // Both kinds make the same call. The cast means any emitted object that is not a
        // ScrollHost.ScrollPosition throws ClassCastException.
        switch (kind) {
            default:
                ScrollHost.ScrollPosition position = (ScrollHost.ScrollPosition) o;
                return adapter.scrollPublisherOwner.onScrolled(0, holder.animationTag, holder.animationTag.getHeight());
            case 1:
                position = (ScrollHost.ScrollPosition) o;
                return adapter.scrollPublisherOwner.onScrolled(0, holder.animationTag, holder.animationTag.getHeight());
        }
    }
}
