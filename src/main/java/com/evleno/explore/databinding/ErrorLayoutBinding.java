/*
 * Binds the error layout. Four variables (title, retry label, centered flag, subtitle) are stored
 * by setters, and each setter marks its own dirty bit and schedules a rebind. executeBindings then
 * pushes only the changed values into the views. The constructor locates the views through
 * mapBindings, hands them to BaseErrorBinding, clears their binding tags and marks everything
 * dirty for the first pass. Empty text falls back to string resources, and the centered flag
 * drives icon visibility and the top padding of an inner LinearLayout.
 */
package com.evleno.explore.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.evleno.explore.R;
import com.evleno.explore.view.widget.ExploreButtonView;
import com.evleno.explore.view.widget.ExploreTextView;

public final class ErrorLayoutBinding extends BaseErrorBinding {
  /**
   * Views found by id rather than by binding tag, kept in slots 9 and 10 of the eleven-slot array
   * after the tagged views in 0 to 8.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.error_layout, 9);
    sViewsWithIds.put(R.id.error_layout_old, 10);
  }

  @NonNull
  public final LinearLayout mboundView7;

  public ErrorLayoutBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private ErrorLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from parameter order: 3 is the message view, 6 the title view, 1 and 5
    // the icons, 2 the subtitle, 4 retry, 8 cancel and 0 the root FrameLayout.
    super(bindingComponent, root, (ExploreTextView) bindings[3], (ExploreTextView) bindings[6],
        (ImageView) bindings[1], (ImageView) bindings[5], (RelativeLayout) bindings[9],
        (RelativeLayout) bindings[10], (ExploreTextView) bindings[2], (ExploreButtonView) bindings[4],
        (ExploreButtonView) bindings[8], (FrameLayout) bindings[0]);
    // Tags are cleared once each view is captured, since mapBindings located the views by those
    // tags.
    this.messageView.setTag(null);
    this.titleView.setTag(null);
    this.primaryIcon.setTag(null);
    this.secondaryIcon.setTag(null);
    this.subtitleView.setTag(null);
    this.mboundView7 = (LinearLayout) bindings[7];
    this.mboundView7.setTag(null);
    this.retryButton.setTag(null);
    this.cancelButton.setTag(null);
    this.rootContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
            // 0x10 is separate from the four variable bits but included in every mask used in
            // executeBindings (0x11, 0x12, 0x14, 0x18), so a full invalidation runs all four
            // blocks.
            mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    // Ids 16, 7, 25 and 49 match the ids each setter passes to notifyPropertyChanged; any other id
    // returns false to report that the variable is not part of this layout.
    boolean variableSet = true;
    if (16 == variableId) {
      setTitle((java.lang.String) variable);
    }
    else if (7 == variableId) {
      setRetryLabel((java.lang.String) variable);
    }
    else if (25 == variableId) {
      setCentered((Boolean) variable);
    }
    else if (49 == variableId) {
      setSubtitle((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public final void setTitle(@Nullable String Title) {
    this.title = Title;
    synchronized(this) {
      // Bits are title 0x1, retry label 0x2, centered 0x4 and subtitle 0x8; the lock keeps this
      // update from racing with executeBindings clearing the flags.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }
  @Override
  public final void setRetryLabel(@Nullable String RetryLabel) {
    this.retryLabel = RetryLabel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }
  @Override
  public final void setCentered(boolean Centered) {
    this.centered = Centered;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }
  @Override
  public final void setSubtitle(@Nullable String Subtitle) {
    this.subtitle = Subtitle;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(49);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes the flags and clears them under the same lock the setters use, so a setter that runs
      // during binding sets a fresh bit and gets its own rebind instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String title = this.title;
    java.lang.String retryLabel = this.retryLabel;
    boolean centered = this.centered;
    java.lang.String subtitle = this.subtitle;

    // read !TextUtils.isEmpty(title)
    boolean titleNotEmpty = false;
    // 0x11 means the title changed or a full rebind is due.
    if ((dirtyFlags & 0x11L) != 0) {
      titleNotEmpty = !TextUtils.isEmpty(title);
      if((dirtyFlags & 0x11L) != 0) {
        if(titleNotEmpty) {
                dirtyFlags |= 0x400L;
                dirtyFlags |= 0x1000L;
        }
        else {
                dirtyFlags |= 0x200L;
                dirtyFlags |= 0x800L;
        }
      }
    }

    // read !TextUtils.isEmpty(retryLabel)
    boolean retryLabelNotEmpty = false;
    if ((dirtyFlags & 0x12L) != 0) {
      retryLabelNotEmpty = !TextUtils.isEmpty(retryLabel);
      if((dirtyFlags & 0x12L) != 0) {
        if(retryLabelNotEmpty) {
                dirtyFlags |= 0x100L;
                dirtyFlags |= 0x40000L;
        }
        else {
                dirtyFlags |= 0x80L;
                dirtyFlags |= 0x20000L;
        }
      }
    }

    // read centered
    int centeredVisibility = 0;
    float centeredPaddingTop = 0f;
    if ((dirtyFlags & 0x14L) != 0) {
      if((dirtyFlags & 0x14L) != 0) {
        if(centered) {
                dirtyFlags |= 0x40L;
                dirtyFlags |= 0x4000L;
        }
        else {
                dirtyFlags |= 0x20L;
                dirtyFlags |= 0x2000L;
        }
      }
      // Centered uses the 32 margin as the LinearLayout's top padding and shows both icons;
      // otherwise the padding is the 16 margin and both icons are GONE.
      centeredPaddingTop = mboundView7.getResources()
          .getDimension(centered ? R.dimen.explore_margin_32 : R.dimen.explore_margin_16);
      centeredVisibility = centered ? View.VISIBLE : View.GONE;
    }

    // read !TextUtils.isEmpty(subtitle)
    int subtitleVisibility = 0;
    if ((dirtyFlags & 0x18L) != 0) {
      boolean subtitleNotEmpty = !TextUtils.isEmpty(subtitle);
      if((dirtyFlags & 0x18L) != 0) {
        dirtyFlags |= subtitleNotEmpty ? 0x10000L : 0x8000L;
      }
      // The subtitle text is set even when empty, but the view is shown only for a non-empty
      // value.
      subtitleVisibility = subtitleNotEmpty ? View.VISIBLE : View.GONE;
    }

    java.lang.String retryButtonText = null;
    java.lang.String cancelButtonText = null;
    if ((dirtyFlags & 0x12L) != 0) {
      // A non-empty label goes on both buttons; with none, each button shows its own default,
      // explore_story_try_again and explore_story_retry.
      retryButtonText = retryLabelNotEmpty ? retryLabel
          : retryButton.getResources().getString(R.string.explore_story_try_again);
      cancelButtonText = retryLabelNotEmpty ? retryLabel
          : cancelButton.getResources().getString(R.string.explore_story_retry);
    }

    java.lang.String titleViewText = null;
    java.lang.String messageViewText = null;
    if ((dirtyFlags & 0x11L) != 0) {
      // For example, "No network" shows on both the title and message views, while null or "" puts
      // explore_default_message_error on the title and explore_story_retry_text on the message.
      titleViewText = titleNotEmpty ? title
          : titleView.getResources().getString(R.string.explore_default_message_error);
      messageViewText = !titleNotEmpty
          ? messageView.getResources().getString(R.string.explore_story_retry_text) : title;
    }

    // Each view is written only when its mask has dirty bits, so setting one variable leaves the
    // other views untouched.
    if ((dirtyFlags & 0x11L) != 0) {
      TextViewBindingAdapter.setText(this.messageView, messageViewText);
      TextViewBindingAdapter.setText(this.titleView, titleViewText);
    }
    if ((dirtyFlags & 0x14L) != 0) {
      this.primaryIcon.setVisibility(centeredVisibility);
      this.secondaryIcon.setVisibility(centeredVisibility);
      ViewBindingAdapter.setPaddingTop(this.mboundView7, centeredPaddingTop);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      TextViewBindingAdapter.setText(this.subtitleView, subtitle);
      this.subtitleView.setVisibility(subtitleVisibility);
    }
    if ((dirtyFlags & 0x12L) != 0) {
      TextViewBindingAdapter.setText(this.retryButton, retryButtonText);
      TextViewBindingAdapter.setText(this.cancelButton, cancelButtonText);
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so there is never a field change to handle.
    return false;
  }

  /* Flag bitfield to track binding field changes */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
