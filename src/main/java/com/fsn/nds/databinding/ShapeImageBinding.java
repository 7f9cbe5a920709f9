/*
 * Binding for the search-store list item layout, exposing only its LinearLayout container as a
 * field, and tracking no observable fields.
 */
package com.fsn.nds.databinding;

import com.fsn.nds.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ShapeImageBinding extends ViewDataBinding {

  public final LinearLayout container;

  public ShapeImageBinding(Object _bindingComponent, View _root, ShapeableImageView imageView,
      LinearLayout container, TextView labelView) {
    super(_bindingComponent, _root, 0);
    this.container = container;
  }

    public static ShapeImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil returns the binding registered for list_item_search_store; attachToRoot
        // decides whether the view is added to root.
        return DataBindingUtil.inflate(inflater, R.layout.list_item_search_store, root, attachToRoot);
    }
}
