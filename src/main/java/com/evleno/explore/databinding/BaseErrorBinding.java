/*
 * Abstract data-binding base for the error layout, holding final references to its views, assigned
 * once in the constructor, and plain fields for four bindable values. Subclasses such as
 * ErrorLayoutBinding implement the four setters, which store a value in these fields and schedule
 * a rebind that copies it into the views.
 */
package com.evleno.explore.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evleno.explore.view.widget.ExploreButtonView;
import com.evleno.explore.view.widget.ExploreTextView;

public abstract class BaseErrorBinding extends ViewDataBinding {
  @NonNull
  public final ExploreTextView messageView;

  @NonNull
  public final ExploreButtonView cancelButton;

  @NonNull
  public final ImageView primaryIcon;

  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final ImageView secondaryIcon;

  /**
   * In ErrorLayoutBinding these are written only through the setters; assigning a field directly
   * marks nothing dirty, so the views do not update.
   */
  public boolean centered;

  public String title;

  public String retryLabel;

  public String subtitle;

  @NonNull
  public final RelativeLayout topContainer;

  @NonNull
  public final RelativeLayout bottomContainer;

  @NonNull
  public final ExploreTextView titleView;

  @NonNull
  public final ExploreButtonView retryButton;

  @NonNull
  public final ExploreTextView subtitleView;

  public BaseErrorBinding(Object _bindingComponent, View _root,
      ExploreTextView messageView, ExploreTextView titleView, ImageView primaryIcon,
      ImageView secondaryIcon, RelativeLayout topContainer, RelativeLayout bottomContainer,
      ExploreTextView subtitleView, ExploreButtonView retryButton, ExploreButtonView cancelButton,
      FrameLayout rootContainer) {
    // The last argument, 0, is the count of observable fields, so this binding watches none.
    super(_bindingComponent, _root, 0);
    this.messageView = messageView;
    this.titleView = titleView;
    this.primaryIcon = primaryIcon;
    this.secondaryIcon = secondaryIcon;
    this.topContainer = topContainer;
    this.bottomContainer = bottomContainer;
    this.subtitleView = subtitleView;
    this.retryButton = retryButton;
    this.cancelButton = cancelButton;
    this.rootContainer = rootContainer;
  }

  public abstract void setRetryLabel(@Nullable String retryLabel);

  public abstract void setTitle(@Nullable String title);

  public abstract void setCentered(boolean centered);

  public abstract void setSubtitle(@Nullable String subtitle);
}
