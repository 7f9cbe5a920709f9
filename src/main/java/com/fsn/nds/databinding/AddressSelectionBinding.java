/*
 * Abstract binding for one address row: a Lottie loader, a radio button, two address text views
 * and an error text, each a final field set once in the constructor. The static inflate builds a
 * row from dialog_edd_address_list_item and returns it as this type.
 */
package com.fsn.nds.databinding;

import com.fsn.nds.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.ViewDataBinding;

import com.fsn.imageloader.lottie.NykaaLottieAnimationLoader;

public abstract class AddressSelectionBinding extends ViewDataBinding {
  public static final int UNSET;

  @NonNull
  public final NykaaLottieAnimationLoader loader;

  @NonNull
  public final AppCompatRadioButton radioButton;

  @NonNull
  public final TextView txtAddressOne;

  @NonNull
  public final TextView txtAddressTwo;

  @NonNull
  public final TextView txtError;

  static {
    UNSET = 0;
  }

  public AddressSelectionBinding(Object _bindingComponent, View _root,
      NykaaLottieAnimationLoader loader, AppCompatRadioButton radioButton, TextView txtAddressOne,
      TextView txtAddressTwo, TextView txtError) {
    // The zero registers no observable fields, so the row exposes views only.
    super(_bindingComponent, _root, 0);
    this.loader = loader;
    this.radioButton = radioButton;
    this.txtAddressOne = txtAddressOne;
    this.txtAddressTwo = txtAddressTwo;
    this.txtError = txtError;
  }

    public static AddressSelectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate returns the binding registered for this layout, and generic
        // inference casts it to AddressSelectionBinding at this return.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_edd_address_list_item, root, attachToRoot);
    }
}
