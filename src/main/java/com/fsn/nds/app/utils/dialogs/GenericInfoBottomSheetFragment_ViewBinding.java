/*
 * Binds GenericInfoBottomSheetFragment's three text views and attaches a click listener to its
 * dismiss button. The listener is a FragmentClickDispatcher built with this binding, the fragment
 * and 11. unbind may run once; it nulls the text fields and detaches the listener.
 */
package com.fsn.nds.app.utils.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.address.v3.view.fragment.FragmentClickDispatcher;

public class GenericInfoBottomSheetFragment_ViewBinding implements Unbinder {
  public GenericInfoBottomSheetFragment target;

  /**
   * Kept so unbind can detach its listener.
   */
  public View dismissView;

  @UiThread
  public GenericInfoBottomSheetFragment_ViewBinding(
      final GenericInfoBottomSheetFragment target, View source) {
    this.target = target;

    View view;
    target.txtTitle =
        Utils.castView(Utils.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'"),
            R.id.txtTitle,
            "field 'txtTitle'",
            TextView.class);

    target.txtMessage =
        Utils.castView(Utils.findRequiredView(source, R.id.txtMessage, "field 'txtMessage'"),
            R.id.txtMessage,
            "field 'txtMessage'",
            TextView.class);


    target.txtBigTitle =
      Utils.castView(Utils.findRequiredView(source, R.id.txtBigTitle, "field 'txtBigTitle'"),
        R.id.txtBigTitle,
        "field 'txtBigTitle'",
        TextView.class);

    // btnDismiss has no field in the fragment; it is looked up only to receive the listener.
    view = Utils.findRequiredView(source, R.id.btnDismiss, "method 'dismiss'");
    dismissView = view;
    view.setOnClickListener(
        new FragmentClickDispatcher(this, target, 11));
  }

  @Override
  public final void unbind() {
    GenericInfoBottomSheetFragment target = this.target;
    // Throws if the bindings were already cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.txtTitle = null;
    target.txtMessage = null;
    target.txtBigTitle = null;

    dismissView.setOnClickListener(null);
    dismissView = null;
  }
}
