/*
 * Binds an info bottom sheet made of eight text views and two confirm buttons inside a vertical
 * layout. Both inflate overloads end in bind. bind walks the ten child ids in a fixed order and
 * either returns a binding with every view set or throws an exception naming the first missing id.
 */
package com.fsn.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fsn.payments.R;

/** View binding of prive_info_bottom_sheet.xml. */
public final class PriveInfoBottomSheetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final AppCompatTextView tvInfoPriveHeading;
  @NonNull
  public final AppCompatTextView tvInfoPriveBaseRewardPoint;
  @NonNull
  public final AppCompatTextView tvInfoPriveBaseDescription;
  @NonNull
  public final AppCompatTextView tvInfoPriveNewMultiplierValue;
  @NonNull
  public final AppCompatTextView tvInfoPriveNewDescription;
  @NonNull
  public final AppCompatTextView tvInfoPriveOtherDescription;
  @NonNull
  public final AppCompatTextView tvInfoNonPriveMessage;
  @NonNull
  public final AppCompatTextView tvInfoBottomPriveMessage;
  /**
   * Two separate confirm buttons are bound, each found by its own id, so the layout must contain
   * both even if only one is shown at a time.
   */
  @NonNull
  public final AppCompatButton btnConfirmSaveChanges;
  @NonNull
  public final AppCompatButton btnConfirmSaveChangesForNonPrive;

  public PriveInfoBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvInfoPriveHeading, @NonNull AppCompatTextView tvInfoPriveBaseRewardPoint, @NonNull AppCompatTextView tvInfoPriveBaseDescription, @NonNull AppCompatTextView tvInfoPriveNewMultiplierValue, @NonNull AppCompatTextView tvInfoPriveNewDescription, @NonNull AppCompatTextView tvInfoPriveOtherDescription, @NonNull AppCompatTextView tvInfoNonPriveMessage, @NonNull AppCompatTextView tvInfoBottomPriveMessage, @NonNull AppCompatButton btnConfirmSaveChanges, @NonNull AppCompatButton btnConfirmSaveChangesForNonPrive) {
    this.rootView = rootView;
    this.tvInfoPriveHeading = tvInfoPriveHeading;
    this.tvInfoPriveBaseRewardPoint = tvInfoPriveBaseRewardPoint;
    this.tvInfoPriveBaseDescription = tvInfoPriveBaseDescription;
    this.tvInfoPriveNewMultiplierValue = tvInfoPriveNewMultiplierValue;
    this.tvInfoPriveNewDescription = tvInfoPriveNewDescription;
    this.tvInfoPriveOtherDescription = tvInfoPriveOtherDescription;
    this.tvInfoNonPriveMessage = tvInfoNonPriveMessage;
    this.tvInfoBottomPriveMessage = tvInfoBottomPriveMessage;
    this.btnConfirmSaveChanges = btnConfirmSaveChanges;
    this.btnConfirmSaveChangesForNonPrive = btnConfirmSaveChangesForNonPrive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A shortcut for inflating without a parent: no layout params come from a parent and nothing is
   * attached, so the returned root has no parent yet.
   */
  @NonNull
  public static PriveInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false, so the inflater uses parent only to build layout params.
   * The view is then added by hand when attachToParent is true. That path needs a non-null parent,
   * because addView called on null throws.
   */
  @NonNull
  public static PriveInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.prive_info_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup runs only after the previous one succeeded, and id is updated before each lookup,
   * so the exception always reports the first missing view. For example, if all eight texts are
   * present but the first button is missing, id is R.id.btnConfirmSaveChanges and the second
   * button is never looked up.
   */
  @NonNull
  public static PriveInfoBottomSheetBinding bind(@NonNull View rootView) {
    // This is a placeholder only, because every break happens after id is set to a real view id.
    int id = 0;
    missingId: {
      id = R.id.tvInfoPriveHeading;
      AppCompatTextView tvInfoPriveHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoPriveHeading == null) {
        break missingId;
      }
      id = R.id.tvInfoPriveBaseRewardPoint;
      AppCompatTextView tvInfoPriveBaseRewardPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoPriveBaseRewardPoint == null) {
        break missingId;
      }
      id = R.id.tvInfoPriveBaseDescription;
      AppCompatTextView tvInfoPriveBaseDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoPriveBaseDescription == null) {
        break missingId;
      }
      id = R.id.tvInfoPriveNewMultiplierValue;
      AppCompatTextView tvInfoPriveNewMultiplierValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoPriveNewMultiplierValue == null) {
        break missingId;
      }
      id = R.id.tvInfoPriveNewDescription;
      AppCompatTextView tvInfoPriveNewDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoPriveNewDescription == null) {
        break missingId;
      }
      id = R.id.tvInfoPriveOtherDescription;
      AppCompatTextView tvInfoPriveOtherDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoPriveOtherDescription == null) {
        break missingId;
      }
      id = R.id.tvInfoNonPriveMessage;
      AppCompatTextView tvInfoNonPriveMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoNonPriveMessage == null) {
        break missingId;
      }
      id = R.id.tvInfoBottomPriveMessage;
      AppCompatTextView tvInfoBottomPriveMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoBottomPriveMessage == null) {
        break missingId;
      }
      id = R.id.btnConfirmSaveChanges;
      AppCompatButton btnConfirmSaveChanges = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmSaveChanges == null) {
        break missingId;
      }
      id = R.id.btnConfirmSaveChangesForNonPrive;
      AppCompatButton btnConfirmSaveChangesForNonPrive = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmSaveChangesForNonPrive == null) {
        break missingId;
      }
      // The root is cast only after all ten children are found. If the top view is not a
      // LinearLayout, this fails with a ClassCastException rather than the missing-view message.
      return new PriveInfoBottomSheetBinding((LinearLayout) rootView, tvInfoPriveHeading, tvInfoPriveBaseRewardPoint, tvInfoPriveBaseDescription, tvInfoPriveNewMultiplierValue, tvInfoPriveNewDescription, tvInfoPriveOtherDescription, tvInfoNonPriveMessage, tvInfoBottomPriveMessage, btnConfirmSaveChanges, btnConfirmSaveChangesForNonPrive);
    }
    // getResourceName returns the full package:type/name form of the id, so the message shows
    // which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
