/*
 * Binding that exposes the title, a RecyclerView list and a button of one layout. Passing 0 to
 * ViewDataBinding means no observable fields; a concrete subclass supplies the binding methods.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ButtonListBinding extends ViewDataBinding {

  public final AppCompatButton button;

  public final RecyclerView recyclerView;

  public final TextView titleView;

  public ButtonListBinding(Object _bindingComponent, View _root, AppCompatButton button,
      RecyclerView recyclerView, TextView titleView) {
    super(_bindingComponent, _root, 0);
    this.button = button;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }
}
