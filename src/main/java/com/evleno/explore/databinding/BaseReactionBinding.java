/*
 * Abstract binding base for a reaction layout, holding final references to its icon, count text
 * and two LinearLayouts, set once by the constructor from a subclass such as ReactionBinding.
 */
package com.evleno.explore.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.evleno.explore.view.widget.ExploreTextView;

public abstract class BaseReactionBinding extends ViewDataBinding {
  public static final int NO_FLAGS = 0;
  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ExploreTextView reactionCountView;

  @NonNull
  public final LinearLayout actionContainer;

  public BaseReactionBinding(Object _bindingComponent, View _root,
      LinearLayout actionContainer, ExploreTextView reactionCountView, AppCompatImageView iconView,
      LinearLayout container) {
    // The last argument, 0, is the number of observable fields, the same value as NO_FLAGS.
    super(_bindingComponent, _root, 0);
    this.actionContainer = actionContainer;
    this.reactionCountView = reactionCountView;
    this.iconView = iconView;
    this.container = container;
  }
}
