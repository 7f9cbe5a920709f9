/*
 * ButterKnife binder for the nudge sheet. The constructor looks up the title view and wires the
 * cancel and proceed buttons to dismiss and onProceed through debounced listeners, and unbind
 * undoes all of it.
 */
package com.fsn.nds.app.modules.personalization.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.nds.R;

public class OptInNudgeBottomSheetFragment_ViewBinding implements Unbinder {
  public OptInNudgeBottomSheetFragment target;

  public View cancelView;

  public View proceedView;

  @UiThread
  public OptInNudgeBottomSheetFragment_ViewBinding(final OptInNudgeBottomSheetFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent from the layout.
    target.txtTitle = Utils.castView(
        Utils.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'"),
        R.id.txtTitle, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'dismiss'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dismiss();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnProceed, "method 'onProceed'");
    proceedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProceed();
      }
    });
  }

  @Override
  public void unbind() {
    OptInNudgeBottomSheetFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;

    // Listeners are removed so the views no longer reference the fragment.
    cancelView.setOnClickListener(null);
    cancelView = null;
    proceedView.setOnClickListener(null);
    proceedView = null;
  }
}
