/*
 * Binds one free-gift cart row. It holds a CartProduct and two Boolean switches, and copies the
 * title, quantity, size/colour, subtitle, action label, dimming and visibilities into the views.
 * Each setter stores its value, sets one dirty bit and asks for a rebind. executeBindings later
 * takes and clears those bits under the lock and updates only the views whose inputs changed.
 * invalidateAll sets the full-rebind bit, which every mask in executeBindings includes, so every
 * view is refreshed.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.cart.v3.model.CartProduct;

public final class CartItemFreeGiftBinding extends CartSummaryBinding {

    /**
     * Maps layout ids of views with no binding expression to slots 8–10 of the array that
     * mapBindings fills; slots 1–7 hold the bound views and slot 0 the root.
     */
    public static final SparseIntArray viewIds;

    /**
     * Pending-change bits; the setters, invalidateAll and executeBindings touch it only under this
     * object's lock.
     */
    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.image_view, 8);
        viewIds.put(R.id.imgBarrier, 9);
        viewIds.put(R.id.freeGiftTv, 10);
    }

    public CartItemFreeGiftBinding(View root, DataBindingComponent bindingComponent) {
        // 11 slots: the root, seven bound views and the three ids in viewIds (highest slot 10,
        // plus one).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIds));
    }

    // Views are mapped once and handed over here.
    private CartItemFreeGiftBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must follow the parent constructor's parameters exactly. Slot 8 is the
        // image looked up through viewIds; slots 9 and 10 are not passed on.
        super(bindingComponent, root, (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[6], (ImageView) bindings[8], (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[3]);
        this.dirtyFlags = -1;
        // Clears the tag each bound view carried once mapping has located it.
        this.productTitle.setTag(null);
        this.extraCharges.setTag(null);
        this.price.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.discount.setTag(null);
        this.quantity.setTag(null);
        this.size.setTag(null);
        this.productType.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 8 instead of OR-ing drops other pending bits, but 8 lies inside every mask
            // executeBindings tests (0xD, 9, 0xA), so nothing is skipped.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Picks the setter by variable id; any other id returns false. A value of the wrong type
        // throws ClassCastException from the cast.
        boolean variableSet = true;
        if (37 == variableId) {
            setCartItem((CartProduct) value);
        } else if (26 == variableId) {
            setShowBadge((Boolean) value);
        } else if (23 != variableId) {
            variableSet = false;
        } else {
            setShowDiscount((Boolean) value);
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never cause a rebind.
        return false;
    }

    @Override
    public void setShowDiscount(Boolean showDiscount) {
        // Each setter stores the value, ORs its own bit under the lock, notifies listeners with
        // its variable id and then schedules executeBindings; here the bit is 4 and the id 23.
        this.mShowDiscount = showDiscount;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setShowBadge(Boolean showBadge) {
        // Same pattern with bit 2 and id 26.
        this.mShowBadge = showBadge;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setCartItem(CartProduct cartItem) {
        // Same pattern with bit 1 and id 37.
        this.mCartItem = cartItem;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            // Snapshot-and-reset under the lock: a setter that runs during binding sets its bit on
            // the cleared field and gets its own later pass.
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Dirty bits: 1 cart item, 2 show badge, 4 show discount, 8 full rebind.
        CartProduct cartItemObj = this.mCartItem;
        Boolean isShowBadge = this.mShowBadge;
        Boolean isShowDiscount = this.mShowDiscount;
        String stringValueOf;
        String textLabelSize;
        boolean colorHasText;
        boolean sizeHasText;
        int titleTextVisibility;
        boolean cartItemIsFreeSample;
        String cartItemSubTitle;
        String cartItemSizeColor;
        String cartItemName;
        int quantityViewVisibility;
        // Runs when the item, showDiscount or a full rebind is dirty, because the action
        // visibility needs isFreeSample from the item.
        if ((0xDL & localDirtyFlags) != 0) {
            if ((localDirtyFlags & 9L) != 0) {
                int cartItemQuantity;
                String cartItemSizeName;
                // With a null item the quantity is 0 and the texts are null, so the title,
                // quantity and size/colour views all end up GONE.
                if (cartItemObj != null) {
                    cartItemSubTitle = cartItemObj.getSubTitle();
                    cartItemSizeColor = cartItemObj.getSelectedColor();
                    cartItemQuantity = cartItemObj.getQuantity();
                    cartItemSizeName = cartItemObj.getSizeName();
                    cartItemName = cartItemObj.getTitle();
                } else {
                    cartItemQuantity = 0;
                    cartItemSizeName = null;
                    cartItemSubTitle = null;
                    cartItemSizeColor = null;
                    cartItemName = null;
                }
                int cartItemColorLength = cartItemSizeColor != null ? cartItemSizeColor.length() : 0;
                boolean hasQuantity = cartItemQuantity > 0;
                stringValueOf = android.support.v4.media.e.concatWithInt("Qty: ", cartItemQuantity);
                textLabelSize = android.support.v4.media.e.concatWithString("Size: ", cartItemSizeName);
                if ((localDirtyFlags & 9L) != 0) {
                    localDirtyFlags |= hasQuantity ? 512L : 256L;
                }
                int cartItemSizeLength = cartItemSizeName != null ? cartItemSizeName.length() : 0;
                int cartItemNameLength = cartItemName != null ? cartItemName.length() : 0;
                colorHasText = cartItemColorLength > 0;
                // 0 and 8 are View.VISIBLE and View.GONE; a quantity of 0 hides the quantity view.
                quantityViewVisibility = hasQuantity ? 0 : 8;
                sizeHasText = cartItemSizeLength > 0;
                boolean nameHasText = cartItemNameLength > 0;
                if ((localDirtyFlags & 9L) != 0) {
                    // 0x200000 marks that the color suffix is needed
                    localDirtyFlags |= colorHasText ? 2097152L : 1048576L;
                }
                if ((localDirtyFlags & 9L) != 0) {
                    localDirtyFlags |= sizeHasText ? 131072L : 65536L;
                }
                if ((localDirtyFlags & 9L) != 0) {
                    localDirtyFlags |= nameHasText ? 8388608L : 4194304L;
                }
                // The title is hidden when the name is null or empty.
                titleTextVisibility = nameHasText ? 0 : 8;
            } else {
                sizeHasText = false;
                titleTextVisibility = 0;
                stringValueOf = null;
                textLabelSize = null;
                cartItemSubTitle = null;
                cartItemSizeColor = null;
                cartItemName = null;
                colorHasText = false;
                quantityViewVisibility = 0;
            }
            // Read on every pass of the outer branch, including one where only showDiscount
            // changed.
            if (cartItemObj != null) {
                cartItemIsFreeSample = cartItemObj.isFreeSample();
            } else {
                cartItemIsFreeSample = false;
            }
            if ((localDirtyFlags & 0xDL) != 0) {
                // 0x8000 marks that showDiscount must be read
                localDirtyFlags |= cartItemIsFreeSample ? 32768L : 16384L;
            }
        } else {
            // These defaults never reach a view, because each write below is guarded by a mask
            // that is also zero here.
            cartItemIsFreeSample = false;
            sizeHasText = false;
            titleTextVisibility = 0;
            cartItemSubTitle = null;
            stringValueOf = null;
            cartItemSizeColor = null;
            textLabelSize = null;
            colorHasText = false;
            cartItemName = null;
            quantityViewVisibility = 0;
        }
        String textLabelCancel;
        int removeTextViewVisibility;
        float itemAlpha;
        if ((localDirtyFlags & 0xAL) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset badge behaves like false.
            boolean showBadgeValue = ViewDataBinding.safeUnbox(isShowBadge);
            if ((localDirtyFlags & 0xAL) != 0) {
                if (showBadgeValue) {
                    localDirtyFlags |= 0x800L | 0x2000L | 524288L;
                } else {
                    localDirtyFlags |= 0x400L | 0x1000L | 262144L;
                }
            }
            // true gives the remove label; false gives the change-gift label.
            textLabelCancel = this.extraCharges.getResources().getString(showBadgeValue ? R.string.remove : R.string.change_gift);
            removeTextViewVisibility = showBadgeValue ? 0 : 8;
            if (showBadgeValue) {
                // With the badge on, title, price, quantity, size and type are drawn at 36%
                // opacity.
                itemAlpha = 0.36f;
            } else {
                itemAlpha = 1.0f;
            }
        } else {
            itemAlpha = 0.0f;
            textLabelCancel = null;
            removeTextViewVisibility = 0;
        }
        boolean showDiscountValue;
        // showDiscount is read only when bit 0x8000 was set, that is, when the item is a free
        // sample; otherwise it stays false.
        if ((localDirtyFlags & 0x8000L) != 0) {
            showDiscountValue = ViewDataBinding.safeUnbox(isShowDiscount);
        } else {
            showDiscountValue = false;
        }
        // The colour suffix is built only when the colour text is non-empty, the bit set just
        // after the colour/size checks.
        String colorText = (localDirtyFlags & 0x200000L) != 0 ? android.support.v4.media.e.concatWithString(" \u00b7 ", cartItemSizeColor) : null;
        int sizeColorVisibility;
        if ((localDirtyFlags & 9L) != 0) {
            // Example: size empty and colour "Red" still shows the line; both empty hides it.
            boolean hasSizeOrColor = sizeHasText || colorHasText;
            if ((localDirtyFlags & 9L) != 0) {
                localDirtyFlags |= hasSizeOrColor ? 128L : 64L;
            }
            sizeColorVisibility = hasSizeOrColor ? 0 : 8;
        } else {
            sizeColorVisibility = 0;
        }
        int freeGiftActionVisibility;
        if ((localDirtyFlags & 0xDL) != 0) {
            // The action is shown only when the item is a free sample and showDiscount is true. A
            // free sample with showDiscount false or null gets GONE.
            if (!cartItemIsFreeSample) {
                showDiscountValue = false;
            }
            if ((localDirtyFlags & 0xDL) != 0) {
                localDirtyFlags |= showDiscountValue ? 32L : 16L;
            }
            freeGiftActionVisibility = showDiscountValue ? 0 : 8;
        } else {
            freeGiftActionVisibility = 0;
        }
        long cartItemFlags = localDirtyFlags & 9L;
        // Example: size "M" with an empty colour gives the size label with no colour suffix.
        String freeItemText = cartItemFlags != 0 ? android.support.v4.media.e.concatTwo(textLabelSize, colorHasText ? colorText : "") : null;
        if ((localDirtyFlags & 0xAL) != 0) {
            // View.setAlpha needs API level 11.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.productTitle.setAlpha(itemAlpha);
                this.price.setAlpha(itemAlpha);
                this.quantity.setAlpha(itemAlpha);
                this.size.setAlpha(itemAlpha);
                this.productType.setAlpha(itemAlpha);
            }
            TextViewBindingAdapter.setText(this.extraCharges, textLabelCancel);
            this.discount.setVisibility(removeTextViewVisibility);
        }
        // Item texts are written only when the item or a full rebind is dirty.
        if (cartItemFlags != 0) {
            TextViewBindingAdapter.setText(this.productTitle, cartItemName);
            this.productTitle.setVisibility(titleTextVisibility);
            TextViewBindingAdapter.setText(this.quantity, stringValueOf);
            this.quantity.setVisibility(quantityViewVisibility);
            TextViewBindingAdapter.setText(this.size, freeItemText);
            this.size.setVisibility(sizeColorVisibility);
            TextViewBindingAdapter.setText(this.productType, cartItemSubTitle);
        }
        // Action visibility is refreshed on item, showDiscount or full-rebind changes.
        if ((localDirtyFlags & 0xDL) != 0) {
            this.extraCharges.setVisibility(freeGiftActionVisibility);
        }
    }
}
