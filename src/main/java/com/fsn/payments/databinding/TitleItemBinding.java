/*
 * Binds a title row under a ConstraintLayout: an icon, a title text and a subtitle text. inflate
 * builds the row and hands it to bind. bind resolves the three children in a fixed order and
 * either returns the full binding or throws an exception naming the first missing id.
 */
package com.fsn.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fsn.payments.R;

/** View binding of title_item.xml. */
public final class TitleItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final AppCompatImageView offerInfoMethodIcon;
  @NonNull
  public final AppCompatTextView offerInfoMethodTitleText;
  @NonNull
  public final AppCompatTextView offerInfoMethodSubtitleText;

  public TitleItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView offerInfoMethodIcon, @NonNull AppCompatTextView offerInfoMethodTitleText, @NonNull AppCompatTextView offerInfoMethodSubtitleText) {
    this.rootView = rootView;
    this.offerInfoMethodIcon = offerInfoMethodIcon;
    this.offerInfoMethodTitleText = offerInfoMethodTitleText;
    this.offerInfoMethodSubtitleText = offerInfoMethodSubtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, a null parent fails at addView. With attachToParent false, parent
   * may be null and the returned root is not attached to anything.
   */
  @NonNull
  public static TitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every break leaves id set to the lookup that failed. For example, if the icon is present but
   * the title text is missing, the message names R.id.offerInfoMethodTitleText and the subtitle is
   * not checked.
   */
  @NonNull
  public static TitleItemBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.offerInfoMethodIcon;
      AppCompatImageView offerInfoMethodIcon = ViewBindings.findChildViewById(rootView, id);
      if (offerInfoMethodIcon == null) {
        break missingId;
      }
      id = R.id.offerInfoMethodTitleText;
      AppCompatTextView offerInfoMethodTitleText = ViewBindings.findChildViewById(rootView, id);
      if (offerInfoMethodTitleText == null) {
        break missingId;
      }
      id = R.id.offerInfoMethodSubtitleText;
      AppCompatTextView offerInfoMethodSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (offerInfoMethodSubtitleText == null) {
        break missingId;
      }
      // The root cast runs last, so a root of another type throws a ClassCastException only after
      // all children are found.
      return new TitleItemBinding((ConstraintLayout) rootView, offerInfoMethodIcon, offerInfoMethodTitleText, offerInfoMethodSubtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
