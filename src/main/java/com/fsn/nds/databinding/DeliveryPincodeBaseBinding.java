/*
 * Names the eight views of a delivery and pincode widget and exposes them as final fields set once
 * by the constructor: title and subtitle, icon, change button, pincode input, Lottie loader, and a
 * policies list with its divider. The static inflate hands creation to DataBindingUtil, which
 * builds whichever binding class is registered for layout_edd_widget.
 */
package com.fsn.nds.databinding;

import com.fsn.nds.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.imageloader.lottie.NykaaLottieAnimationLoader;
import com.fsn.nds.app.widgets.widget.input.impl2.NFEdittext;

public abstract class DeliveryPincodeBaseBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  @NonNull public final Button changeButton;

  @NonNull public final View policiesDivider;

  @NonNull public final NFEdittext pincodeInput;

  @NonNull public final ImageView icon;

  @NonNull public final NykaaLottieAnimationLoader loader;

  @NonNull public final RecyclerView policiesList;

  @NonNull public final TextView deliverySubtitle;

  @NonNull public final TextView deliveryTitle;

  static {
    DEFAULT_VALUE = 0;
  }

  public DeliveryPincodeBaseBinding(Object _bindingComponent, View _root, Button changeButton,
      View policiesDivider, NFEdittext pincodeInput, ImageView icon, NykaaLottieAnimationLoader loader,
      RecyclerView policiesList, TextView deliverySubtitle, TextView deliveryTitle) {
    super(_bindingComponent, _root, 0);
    this.changeButton = changeButton;
    this.policiesDivider = policiesDivider;
    this.pincodeInput = pincodeInput;
    this.icon = icon;
    this.loader = loader;
    this.policiesList = policiesList;
    this.deliverySubtitle = deliverySubtitle;
    this.deliveryTitle = deliveryTitle;
  }

    public static DeliveryPincodeBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The registered binding is cast to this type on return, so it must extend
        // DeliveryPincodeBaseBinding or a ClassCastException follows. With attachToRoot true the
        // view is added to root and the binding is still returned.
        return DataBindingUtil.inflate(inflater, R.layout.layout_edd_widget, root, attachToRoot);
    }
}
