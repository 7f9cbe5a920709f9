/*
 * RxJava filter and consumer for the animation tag on a product card. test lets an event through
 * only when it is true and the tag exists and is visible. accept then starts the tag's animation
 * or disposes of its running subscription.
 */
package com.fsn.nds.app.modules.plp.adapter;

import android.view.View;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

public final class AnimationTagConsumer implements Predicate<Boolean>, Consumer<Boolean> {

    public final int kind;
    public final ProductListAdapter.ProductViewHolder holder;

    public AnimationTagConsumer(ProductListAdapter.ProductViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void accept(Boolean switchable) {
        // Kind 1 starts animating whatever the value; every other kind starts on true and, on
        // false, disposes the tag's subscription if one exists.
        switch (kind) {
            default:
                if (switchable) {
                    holder.animationTag.startAnimating();
                } else {
                    if (null != holder.animationTag.getDisposable()) {
                        holder.animationTag.getDisposable().dispose();
                    }
                }
                break;
            case 1:
                switchable = switchable;
                holder.animationTag.startAnimating();
                break;
        }
    }

    @Override
    public final boolean test(Boolean scrollPosition) {
        // The null check comes before getVisibility, so a card without a tag filters the event out
        // instead of throwing.
        return scrollPosition && null != holder.animationTag && holder.animationTag.getVisibility() == View.VISIBLE;
    }
}
