/*
 * Binding for a layout with two RecyclerViews, each paired with a Group, and two included shimmer
 * bindings. Each list's OfferAdapter sits in a field that is set through its abstract setter.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.app.modules.pdp.adapter.OfferAdapter;

public abstract class DualListBinding extends ViewDataBinding {

  public final ShimmerBinding headerBinding;

  public final ShimmerOffersLayoutBinding footerBinding;

  public final Group firstGroup;

  public final Group secondGroup;

  public final RecyclerView firstList;

  public final RecyclerView secondList;

  public OfferAdapter mFirstAdapter;

  public OfferAdapter mSecondAdapter;

  public DualListBinding(Object _bindingComponent, View _root, Group firstGroup,
      Group secondGroup, RecyclerView firstList, RecyclerView secondList,
      ShimmerBinding headerBinding, ShimmerOffersLayoutBinding footerBinding) {
    // Callers pass the groups and lists before the two shimmer bindings, the reverse of the field
    // order. Two observable local fields are tracked.
    super(_bindingComponent, _root, 2);
    this.headerBinding = headerBinding;
    this.footerBinding = footerBinding;
    this.firstGroup = firstGroup;
    this.secondGroup = secondGroup;
    this.firstList = firstList;
    this.secondList = secondList;
  }

  public abstract void setFirstAdapter(OfferAdapter firstAdapter);

  public abstract void setSecondAdapter(OfferAdapter secondAdapter);
}
