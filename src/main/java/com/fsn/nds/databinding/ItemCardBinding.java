/*
 * Holds a card's container, icon and two text views, which a subclass supplies through the
 * constructor. It observes no fields, as LOCAL_FIELD_COUNT 0 shows. The static inflate builds a
 * binding from a layout resource through DataBindingUtil instead of calling a constructor
 * directly.
 */
package com.fsn.nds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;

public abstract class ItemCardBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT = 0;

  public final ConstraintLayout container;

  public final ImageView icon;

  public final TextView primaryText;

  public final TextView secondaryText;

  public ItemCardBinding(Object _bindingComponent, View _root,
      ConstraintLayout container, ImageView icon, TextView primaryText, TextView secondaryText) {
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.icon = icon;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  /** The policy row (list_item_ecomm_policy_v4, bound as PolicyInfoBinding). */
  public static ItemCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // attachToRoot has the same meaning as in LayoutInflater.inflate. When it is false, root is
    // still used to supply layout params but the view is not added to it.
    return DataBindingUtil.inflate(inflater, R.layout.list_item_ecomm_policy_v4, root, attachToRoot);
  }
}
