/*
 * Abstract data binding for a payment-mode progress screen. It keeps a button, a Lottie loader
 * view, a static image, a progress bar, and the order amount and payment mode texts. It registers
 * no observed local fields.
 */
package com.fsn.payments.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.fsn.imageloader.lottie.NykaaLottieAnimationLoader;

abstract public class LottieProgressBaseBinding extends ViewDataBinding {
  public static final int BASE_FLAGS = 0;
  @NonNull
  public final Button button;
  @NonNull
  public final NykaaLottieAnimationLoader lottieLoader;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final AppCompatImageView staticImage;
  @NonNull
  public final TextView tvOrderAmount;
  @NonNull
  public final TextView tvPaymentMode;

  /**
   * Subclasses must pass views in this parameter order, which differs from the field order:
   * button, Lottie loader, static image, progress bar, amount text, payment mode text.
   */
  public LottieProgressBaseBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      @NonNull Button button,
      @NonNull NykaaLottieAnimationLoader lottieLoader,
      @NonNull AppCompatImageView staticImage,
      @NonNull ProgressBar progressBar,
      @NonNull TextView tvOrderAmount,
      @NonNull TextView tvPaymentMode) {
    super(_bindingComponent, _root, BASE_FLAGS);
    this.button = button;
    this.lottieLoader = lottieLoader;
    this.staticImage = staticImage;
    this.progressBar = progressBar;
    this.tvOrderAmount = tvOrderAmount;
    this.tvPaymentMode = tvPaymentMode;
  }
}
