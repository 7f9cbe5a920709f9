/*
 * Abstract data binding for the express checkout error view. It holds the header image and text,
 * the message text, the retry button and its container, plus the current ExpressErrorType.
 * Implementations decide how mErrorType reaches the views.
 */
package com.fsn.payments.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.fsn.payments.expressCheckout.checkoutError.ExpressErrorType;

abstract public class ExpressErrorBaseBinding extends ViewDataBinding {
  /**
   * Passed to ViewDataBinding as the number of observed local fields; zero means no observable is
   * watched.
   */
  public static final int BASE_FLAGS = 0;
  @NonNull
  public final LinearLayoutCompat buttonContainer;
  @NonNull
  public final AppCompatImageView headerImage;
  @NonNull
  public final AppCompatTextView headerText;
  @NonNull
  public final AppCompatButton retryButton;
  @NonNull
  public final AppCompatTextView messageText;

  /**
   * Written by setErrorType in the subclass and read when bindings execute; null until a type is
   * set.
   */
  public ExpressErrorType mErrorType;

  public ExpressErrorBaseBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      @NonNull AppCompatImageView headerImage,
      @NonNull AppCompatTextView messageText,
      @NonNull LinearLayoutCompat buttonContainer,
      @NonNull AppCompatButton retryButton,
      @NonNull AppCompatTextView headerText) {
    super(_bindingComponent, _root, BASE_FLAGS);
    this.headerImage = headerImage;
    this.messageText = messageText;
    this.buttonContainer = buttonContainer;
    this.retryButton = retryButton;
    this.headerText = headerText;
  }
  public abstract void setErrorType(@Nullable ExpressErrorType errorType);
}
