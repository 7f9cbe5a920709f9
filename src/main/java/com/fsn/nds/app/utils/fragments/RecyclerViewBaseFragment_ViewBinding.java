/*
 * ButterKnife binder for the fragment's optional list view: it looks up recycler_view with
 * findViewById, so a layout without it leaves recyclerView null instead of throwing. unbind clears
 * the field and throws if called a second time.
 */
package com.fsn.nds.app.utils.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nds.R;

public class RecyclerViewBaseFragment_ViewBinding implements Unbinder {
  public RecyclerViewBaseFragment target;

  @UiThread
  public RecyclerViewBaseFragment_ViewBinding(RecyclerViewBaseFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.castView(source.findViewById(R.id.recycler_view), R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerViewBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
