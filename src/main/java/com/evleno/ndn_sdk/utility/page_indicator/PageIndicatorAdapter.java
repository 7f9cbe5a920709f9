/*
 * Binds one progress-bar segment per page for a page indicator: segments before selectedPosition
 * show full, the selected one fills by animation or at once, and the rest are emptied. Callers set
 * the public fields and then notify the adapter, because every bind reads them afresh and
 * getItemCount returns itemCount directly. Colour strings are tinted onto the bar's two drawable
 * layers. A colour that does not parse falls back to a colour resource.
 */
package com.evleno.ndn_sdk.utility.page_indicator;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.view.view_holders.ProgressIndicatorViewHolder;
import com.evleno.ndn_sdk.view.widgets.NdnProgressIndicatorV2;

public final class PageIndicatorAdapter extends RecyclerView.Adapter<ProgressIndicatorViewHolder> {
    public final LayoutInflater inflater;
    /**
     * Returned unchanged as the item count, so it must stay in step with the page count before
     * notifying.
     */
    public int itemCount;
    /**
     * Height and width, in pixels, written into each bar's layout params on every bind.
     */
    public int itemHeight;
    public int itemWidth;
    public LifecycleOwner lifecycleOwner;
    /**
     * Hex colour strings, with or without a leading '#'; null or blank leaves that layer's current
     * tint untouched.
     */
    public String selectedColor;
    /**
     * Index of the active segment; -1 means none is active, so every segment is emptied.
     */
    public int selectedPosition;
    public String unselectedColor;
    /**
     * Milliseconds for the selected segment's animator; zero or less fills it immediately instead.
     */
    public int animationDuration = 0;

    public PageIndicatorAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.selectedPosition = 0;
        this.itemCount = 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(ProgressIndicatorViewHolder holder, int position) {
        NdnProgressIndicatorV2 indicator = holder.progressIndicator;
        String unselected = this.unselectedColor;
        String selected = this.selectedColor;
        int width = this.itemWidth;
        int height = this.itemHeight;
        // The cast requires the bar's parent to be a LinearLayout, otherwise this throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) indicator.progressBar.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        indicator.progressBar.setLayoutParams(layoutParams);
        // The progress drawable must be a LayerDrawable with at least two layers: layer 0 takes
        // the unselected colour and layer 1 takes the selected colour.
        LayerDrawable layerDrawable = (LayerDrawable) indicator.progressBar.getProgressDrawable();
        Drawable drawable = layerDrawable.getDrawable(0);
        Drawable drawable2 = layerDrawable.getDrawable(1);
        if (!TextUtils.isEmpty(unselected) && !TextUtils.isEmpty(unselected.trim())) {
            try {
                // For example "FF0000" becomes "#FF0000". A string that Color.parseColor rejects
                // lands in the catch and uses the resource colour.
                if (!unselected.startsWith("#")) {
                    unselected = "#".concat(unselected);
                }
                drawable.setColorFilter(Color.parseColor(unselected), PorterDuff.Mode.SRC_IN);
            } catch (Exception e) {
                drawable.setColorFilter(ContextCompat.getColor(indicator.getContext(), R.color.ndn_progress_indicator_unselected_color), PorterDuff.Mode.SRC_IN);
            }
        }
        if (!TextUtils.isEmpty(selected) && !TextUtils.isEmpty(selected.trim())) {
            try {
                if (!selected.startsWith("#")) {
                    selected = "#".concat(selected);
                }
                drawable2.setColorFilter(Color.parseColor(selected), PorterDuff.Mode.SRC_IN);
            } catch (Exception e) {
                drawable2.setColorFilter(ContextCompat.getColor(indicator.getContext(), R.color.ndn_progress_indicator_selected_color), PorterDuff.Mode.SRC_IN);
            }
        }
        int current = this.selectedPosition;
        NdnProgressIndicatorV2 progressIndicator = holder.progressIndicator;
        // A position below current (with current not -1) is a page already passed and is shown
        // full. Anything above, or every position when current is -1, is reset to 0 so a recycled
        // holder shows no stale progress.
        if (current != position) {
            if (current != -1 && current >= position) {
                // Ending a running animator finishes it at once rather than leaving it partway.
                if (progressIndicator.animator.isRunning()) {
                    progressIndicator.animator.end();
                    return;
                } else {
                    progressIndicator.progressBar.setProgress(100);
                    return;
                }
            }
            ValueAnimator valueAnimator = progressIndicator.animator;
            if (valueAnimator != null && valueAnimator.isRunning()) {
                progressIndicator.animator.cancel();
            }
            progressIndicator.progressBar.setProgress(0);
            return;
        }
        int duration = this.animationDuration;
        // Starts the animation when idle. Rebinding while it runs ends it instead of restarting
        // it.
        if (duration > 0) {
            progressIndicator.animator.setDuration(duration);
            if (!progressIndicator.animator.isRunning()) {
                progressIndicator.animator.start();
                return;
            } else {
                if (progressIndicator.animator.isRunning()) {
                    progressIndicator.animator.end();
                    return;
                }
                return;
            }
        }
        if (progressIndicator.animator.isRunning()) {
            progressIndicator.animator.end();
        } else {
            progressIndicator.progressBar.setProgress(100);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final ProgressIndicatorViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The holder receives whatever lifecycleOwner holds when it is created, so set the field
        // before the first layout pass.
        return new ProgressIndicatorViewHolder(this.inflater.inflate(R.layout.ndn_list_item_page_indicator_v2, viewGroup, false), this.lifecycleOwner);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onViewRecycled(ProgressIndicatorViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.itemCount;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int position) {
        // Only one view type exists, and its layout id serves as the type value.
        return R.layout.ndn_list_item_page_indicator_v2;
    }
}
