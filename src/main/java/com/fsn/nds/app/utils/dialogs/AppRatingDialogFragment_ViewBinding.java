/*
 * Connects AppRatingDialogFragment to its inflated layout. The constructor finds each required
 * view by id, checks its type, stores it in the fragment's field, and attaches click listeners to
 * the submit and dismiss views. ButterKnife.bind creates it and returns it as the Unbinder the
 * fragment keeps. unbind undoes all of this once, nulling the fragment's view fields and detaching
 * both listeners.
 */
package com.fsn.nds.app.utils.dialogs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nds.R;
import com.fsn.nds.app.widgets.RatingBar;

public class AppRatingDialogFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as already released.
   */
  public AppRatingDialogFragment target;

  /**
   * Kept so unbind can detach their listeners; the dismiss view has no field in the fragment.
   */
  public View submitView;
  public View dismissView;

  @UiThread
  public AppRatingDialogFragment_ViewBinding(
      final AppRatingDialogFragment target, View source) {
    this.target = target;

    View view;
    // btnSubmit is stored as a plain View, so no cast is needed; its listener is built with 0, the
    // dismiss one below with 1.
    view =
        Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onSubmit'");
    target.btnSubmit = view;
    submitView = view;
    view.setOnClickListener(
        new RatingDialogClickListener(target, 0));

    // findRequiredView throws, naming the field, when the id is missing, and castView throws when
    // the view is not a TextView; binding stops at the first failure.
    target.txtTitle =
        Utils.castView(Utils.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'"),
            R.id.txtTitle,
            "field 'txtTitle'",
            TextView.class);

    // Must be the app's own RatingBar widget, matching the fragment's field type.
    target.ratingBar =
        Utils.castView(Utils.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'"),
            R.id.ratingBar,
            "field 'ratingBar'",
            RatingBar.class);

    target.txtMessage =
        Utils.castView(Utils.findRequiredView(source, R.id.txtMessage, "field 'txtMessage'"),
            R.id.txtMessage,
            "field 'txtMessage'",
            TextView.class);

    target.etFeedback =
        Utils.castView(Utils.findRequiredView(source, R.id.etFeedback, "field 'etFeedback'"),
            R.id.etFeedback,
            "field 'etFeedback'",
            EditText.class);

    target.txtSubTitle =
        Utils.castView(Utils.findRequiredView(source, R.id.txtSubtitle, "field 'txtSubTitle'"),
            R.id.txtSubtitle,
            "field 'txtSubTitle'",
            TextView.class);

    target.layoutParent =
        Utils.castView(Utils.findRequiredView(source, R.id.layoutRatingBoxParent, "field 'layoutParent'"),
            R.id.layoutRatingBoxParent,
            "field 'layoutParent'",
            ViewGroup.class);

    target.txtRedirectionMessage =
        Utils.castView(Utils.findRequiredView(source, R.id.txtRedirectionMessage, "field 'txtRedirectionMessage'"),
            R.id.txtRedirectionMessage,
            "field 'txtRedirectionMessage'",
            TextView.class);

    // Looked up only to receive a listener; nothing in the fragment holds it.
    view =
        Utils.findRequiredView(source, R.id.ivDismiss, "method 'dismiss'");
    dismissView = view;
    view.setOnClickListener(
        new RatingDialogClickListener(target, 1));
  }

  @Override
  public final void unbind() {
    AppRatingDialogFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.btnSubmit = null;
    target.txtTitle = null;
    target.ratingBar = null;
    target.txtMessage = null;
    target.etFeedback = null;
    target.txtSubTitle = null;
    target.layoutParent = null;
    target.txtRedirectionMessage = null;

    // The stored views still let the listeners be removed after the fragment's fields are nulled.
    submitView.setOnClickListener(null);
    submitView = null;
    dismissView.setOnClickListener(null);
    dismissView = null;
  }
}
