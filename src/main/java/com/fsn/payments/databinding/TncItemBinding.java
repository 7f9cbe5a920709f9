/*
 * Binds one terms line made of an icon and a text inside a LinearLayout. inflate builds the line
 * and passes it to bind. bind treats the root itself as the container and looks up only the icon
 * and the text by id.
 */
package com.fsn.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fsn.payments.R;

/** View binding of tnc_item.xml. */
public final class TncItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  /**
   * bind passes the root view for both this field and rootView, so on that path both fields point
   * at the same LinearLayout.
   */
  @NonNull
  public final LinearLayout offerInfoTncContainer;
  @NonNull
  public final AppCompatImageView offerInfoTncIcon;
  @NonNull
  public final AppCompatTextView offerInfoTncText;

  public TncItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout offerInfoTncContainer, @NonNull AppCompatImageView offerInfoTncIcon, @NonNull AppCompatTextView offerInfoTncText) {
    this.rootView = rootView;
    this.offerInfoTncContainer = offerInfoTncContainer;
    this.offerInfoTncIcon = offerInfoTncIcon;
    this.offerInfoTncText = offerInfoTncText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, since it is then passed to addView.
   */
  @NonNull
  public static TncItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tnc_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TncItemBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout throws a
      // ClassCastException at once, ahead of any missing-view message.
      LinearLayout offerInfoTncContainer = (LinearLayout) rootView;
      id = R.id.offerInfoTncIcon;
      AppCompatImageView offerInfoTncIcon = ViewBindings.findChildViewById(rootView, id);
      if (offerInfoTncIcon == null) {
        break missingId;
      }
      id = R.id.offerInfoTncText;
      AppCompatTextView offerInfoTncText = ViewBindings.findChildViewById(rootView, id);
      if (offerInfoTncText == null) {
        break missingId;
      }
      return new TncItemBinding((LinearLayout) rootView, offerInfoTncContainer, offerInfoTncIcon, offerInfoTncText);
    }
    // This line is reached only from a break, with id set to whichever of the icon or text ids was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
