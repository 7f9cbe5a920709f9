/*
 * Holds the views of a sheet layout as final references: a coordinator layout, a nested scroll
 * view, a RecyclerView, and title, subtitle, call-to-action, footer and price text. A concrete
 * binding passes these in once through the constructor. The class tracks no observable fields, so
 * any text or adapter has to be set on the views themselves.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public abstract class BestPriceSheetBaseBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT = 0;

  public final CoordinatorLayout coordinator;

  public final RecyclerView recyclerView;

  public final NestedScrollView scrollView;

  public final TextView titleText;

  public final MaterialTextView subtitleText;

  public final MaterialTextView ctaText;

  public final MaterialTextView footerText;

  public final MaterialTextView priceText;

  public BestPriceSheetBaseBinding(Object _bindingComponent, View _root,
      CoordinatorLayout coordinator, RecyclerView recyclerView, NestedScrollView scrollView,
      TextView titleText, MaterialTextView subtitleText, MaterialTextView ctaText,
      MaterialTextView footerText, MaterialTextView priceText) {
    // The 0 is the number of observable fields this binding tracks, the same value that
    // LOCAL_FIELD_COUNT publishes.
    super(_bindingComponent, _root, 0);
    this.coordinator = coordinator;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.ctaText = ctaText;
    this.footerText = footerText;
    this.priceText = priceText;
  }
}
