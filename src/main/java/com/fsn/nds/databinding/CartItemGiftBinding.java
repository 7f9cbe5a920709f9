/*
 * Binds a CartProduct and two Boolean flags, selected and removable, to the views of a gift row.
 * Each setter stores its value, sets one bit in mDirtyFlags and asks for a rebind. executeBindings
 * then takes and clears those bits under the lock and rewrites only the views whose inputs
 * changed. Title, subtitle and variant visibility follow the product, and dimming, the action
 * label and the selected label follow the selected flag. The action's visibility needs both the
 * product and the removable flag.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.cart.v3.model.CartProduct;

public final class CartItemGiftBinding extends CartGiftItemLayoutV2Binding  {
  /**
   * Only slots 7–11 are found by id. Slots 0–6 are the expression-bound views, and their tags are
   * cleared in the constructor.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image_view, 7);
    sViewsWithIds.put(R.id.imgBarrier, 8);
    sViewsWithIds.put(R.id.freeGiftTv, 9);
    sViewsWithIds.put(R.id.oos_text, 10);
    sViewsWithIds.put(R.id.delivery_text, 11);
  }

  /**
   * Pending-change bits: 0x1 cart item, 0x2 selected, 0x4 removable, 0x8 full refresh from
   * invalidateAll. Higher bits exist only in the local copy inside executeBindings, where they
   * record which side of each condition was taken.
   */
  public long mDirtyFlags = -1L;

  public CartItemGiftBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // The 12 covers slots 0–11.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }
  private CartItemGiftBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the order of the superclass constructor, not the slot numbers, so each cast
    // must match the view placed in that slot.
    super(bindingComponent, root
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        , (TextView) bindings[5]
        , (ImageView) bindings[7]
        , (TextView) bindings[6]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        );
    // The bound views carry the layout tags that mapBindings used to put them in slots, and those
    // tags are reset to null once the views are captured.
    this.titleText.setTag(null);
    this.giftActionText.setTag(null);
    this.detailText.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.selectedLabel.setTag(null);
    this.variantText.setTag(null);
    this.subtitleText.setTag(null);
    setRootTag(root);
    // Queues the first full bind, so the views show the still-null variables until the setters are
    // called.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Bit 0x8 alone is enough because it overlaps the masks 0x9, 0xa and 0xd, so every block
        // in executeBindings runs.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Routes a variable id to its typed setter and returns false for any other id. A value of the
   * wrong type fails the cast with ClassCastException.
   */
  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (37 == variableId) {
      setCartItem((CartProduct) variable);
    }
    else if (26 == variableId) {
      setSelected((Boolean) variable);
    }
    else if (23 == variableId) {
      setRemovable((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Each setter runs the same steps: store the value, mark its bit under the lock, notify
   * observers with the same id that setVariable accepts, then schedule executeBindings.
   */
  @Override
  public final void setRemovable(@Nullable Boolean Removable) {
    this.mRemovable = Removable;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }
  @Override
  public final void setCartItem(@Nullable CartProduct CartItem) {
    this.mCartItem = CartItem;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(37);
    super.requestRebind();
  }
  @Override
  public final void setSelected(@Nullable Boolean Selected) {
    this.mSelected = Selected;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(26);
    super.requestRebind();
  }

  /**
   * No variable here is observable, so field changes never cause a rebind.
   */
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    // Copying and zeroing the flags under the lock means a setter called while binding runs queues
    // a fresh rebind instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CartProduct cartItem = mCartItem;
    Boolean selected = mSelected;
    Boolean removable = mRemovable;
    String cartItemGetSelectedColor = null;
    boolean hasSizeName;
    int titleVisibility;
    boolean cartItemIsFreeSample;
    String cartItemGetSubTitle;
    String cartItemGetTitle;
    // Mask 0xd covers the cart item, removable and full-refresh bits, which are the inputs of the
    // gift-action visibility. The inner 0x9 block reads title, subtitle and size name only when
    // the product changed or a full refresh is pending.
    if ((dirtyFlags & 0xdL) != 0) {
      if ((dirtyFlags & 0x9L) != 0) {
        String cartItemGetSizeName;
        if (cartItem != null) {
          cartItemGetSubTitle = cartItem.getSubTitle();
          cartItemGetSizeName = cartItem.getSizeName();
          cartItemGetTitle = cartItem.getTitle();
        } else {
          cartItemGetSubTitle = null;
          cartItemGetSizeName = null;
          cartItemGetTitle = null;
        }
        // A null string and an empty string both count as absent, because length 0 makes
        // hasSizeName or hasTitle false.
        int cartItemGetSizeNameLength = (cartItemGetSizeName != null) ? cartItemGetSizeName.length() : 0;
        int cartItemGetTitleLength = (cartItemGetTitle != null) ? cartItemGetTitle.length() : 0;
        hasSizeName = cartItemGetSizeNameLength > 0;
        boolean hasTitle = cartItemGetTitleLength > 0;
        if ((dirtyFlags & 0x9L) != 0) {
          if (hasSizeName) {
            dirtyFlags |= 0x2000L;
          }
          else {
            dirtyFlags |= 0x1000L;
          }
        }
        if ((dirtyFlags & 0x9L) != 0) {
          if (hasTitle) {
            dirtyFlags |= 0x20000L;
          }
          else {
            dirtyFlags |= 0x10000L;
          }
        }
        // An item whose title is "" gets View.GONE, so the title row collapses.
        titleVisibility = hasTitle ? View.VISIBLE : View.GONE;
      } else {
        cartItemGetSubTitle = null;
        cartItemGetTitle = null;
        titleVisibility = 0;
        hasSizeName = false;
      }
      // A null cart item counts as not a free sample.
      cartItemIsFreeSample = (cartItem != null) ? cartItem.isFreeSample() : false;
      if ((dirtyFlags & 0xdL) != 0) {
        if (cartItemIsFreeSample) {
          dirtyFlags |= 0x800L;
        }
        else {
          dirtyFlags |= 0x400L;
        }
      }
    } else {
      cartItemGetSubTitle = null;
      cartItemGetTitle = null;
      titleVisibility = 0;
      hasSizeName = false;
      cartItemIsFreeSample = false;
    }
    String changeGiftText;
    int selectedVisibility;
    float itemAlpha;
    if ((dirtyFlags & 0xaL) != 0) {
      // safeUnbox turns a null Boolean into false, so an unset selected flag renders the undimmed,
      // unselected state.
      boolean selected0 = ViewDataBinding.safeUnbox(selected);
      if ((dirtyFlags & 0xaL) != 0) {
        if (selected0) {
          dirtyFlags |= 0x200L | 0x8000L | 0x80000L;
        }
        else {
          dirtyFlags |= 0x100L | 0x4000L | 0x40000L;
        }
      }
      selectedVisibility = selected0 ? View.VISIBLE : View.GONE;
      // a selected gift is dimmed and its action turns into "remove"
      itemAlpha = selected0 ? 0.36f : 1.0f;
      changeGiftText = selected0
          ? giftActionText.getResources().getString(R.string.remove)
          : giftActionText.getResources().getString(R.string.change_gift);
    } else {
      // These are placeholders only, since the views that use them are written only when 0xa is
      // set.
      itemAlpha = 0.0f;
      changeGiftText = null;
      selectedVisibility = 0;
    }
    boolean removable0;
    // Bit 0x800 is set only for a free sample, so the removable flag is unboxed only then; a null
    // value unboxes to false.
    if ((dirtyFlags & 0x800L) != 0) {
      removable0 = ViewDataBinding.safeUnbox(removable);
    } else {
      removable0 = false;
    }
    boolean hasSizeOrColor;
    // The colour is read only when the size name is empty (bit 0x1000), because a size name alone
    // already makes the variant visible.
    if ((dirtyFlags & 0x1000L) != 0) {
      if (cartItem != null) {
        cartItemGetSelectedColor = cartItem.getSelectedColor();
      }
      hasSizeOrColor = ((cartItemGetSelectedColor != null) ? cartItemGetSelectedColor.length() : 0) > 0;
    } else {
      hasSizeOrColor = false;
    }
    int giftActionVisibility;
    if ((dirtyFlags & 0xdL) != 0) {
      // The action shows only for a free sample whose removable flag is true. For example, a free
      // sample with removable null gives false and View.GONE.
      if (!cartItemIsFreeSample) {
        removable0 = false;
      }
      if ((dirtyFlags & 0xdL) != 0) {
        if (removable0) {
          dirtyFlags |= 0x20L;
        }
        else {
          dirtyFlags |= 0x10L;
        }
      }
      giftActionVisibility = removable0 ? View.VISIBLE : View.GONE;
    } else {
      giftActionVisibility = 0;
    }
    int variantVisibility;
    if ((dirtyFlags & 0x9L) != 0) {
      // Worked case: size name "" and selected colour "Red" give hasSizeName false and a colour
      // length of 3 > 0, so variantText is VISIBLE. If both are empty, it is GONE.
      if (hasSizeName) {
        hasSizeOrColor = true;
      }
      if ((dirtyFlags & 0x9L) != 0) {
        if (hasSizeOrColor) {
          dirtyFlags |= 0x80L;
        }
        else {
          dirtyFlags |= 0x40L;
        }
      }
      variantVisibility = hasSizeOrColor ? View.VISIBLE : View.GONE;
    } else {
      variantVisibility = 0;
    }
    if ((dirtyFlags & 0xaL) != 0) {
      // Alpha is applied only when the build SDK is 11 or newer; on older builds the text views
      // keep their current alpha.
      if(ViewDataBinding.getBuildSdkInt() >= 11) {
            titleText.setAlpha(itemAlpha);
            detailText.setAlpha(itemAlpha);
            variantText.setAlpha(itemAlpha);
            subtitleText.setAlpha(itemAlpha);
      }
      TextViewBindingAdapter.setText(giftActionText, changeGiftText);
      selectedLabel.setVisibility(selectedVisibility);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      TextViewBindingAdapter.setText(titleText, cartItemGetTitle);
      titleText.setVisibility(titleVisibility);
      variantText.setVisibility(variantVisibility);
      TextViewBindingAdapter.setText(subtitleText, cartItemGetSubTitle);
    }
    // This view is written whenever the product, the removable flag or a full refresh changed,
    // since its visibility depends on both variables.
    if ((dirtyFlags & 0xdL) != 0) {
      giftActionText.setVisibility(giftActionVisibility);
    }
  }
}
