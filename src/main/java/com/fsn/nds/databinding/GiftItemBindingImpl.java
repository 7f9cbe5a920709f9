/*
 * Binds a free-sample gift row: the selected flag sets margins on the icon, the container and the
 * value text, and the gift data sets the container background and both texts. Each setter stores
 * its value, raises its dirty bit and requests a rebind; executeBindings later takes and clears
 * the bits and updates only the views whose inputs changed. Bit 0x1 stands for selected, 0x2 for
 * the gift data and 0x4 for a full rebind, so masks 0x5 and 0x6 each include the full-rebind case.
 */
package com.fsn.nds.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.cart.v3.object.CartResponse2.FreeSampleData;
import com.fsn.nds.app.modules.cart.v3.view.utils.ViewMarginUtils;

public final class GiftItemBindingImpl extends GiftItemBinding {

    public GiftItemBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Four slots, filled from the layout's tags because no id table or includes are given.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private GiftItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.icon.setTag(null);
        this.container.setTag(null);
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit, which both masks in executeBindings test, so every
                // view is refreshed on the next pass.
                mDirtyFlags = 0x4L;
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

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 21 is the id setSelected passes to notifyPropertyChanged and 15 is setGiftInfo's; any
        // other id changes nothing and returns false.
        if (21 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (15 == variableId) {
            setGiftInfo((FreeSampleData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setSelected(@Nullable Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the property are told before the rebind is scheduled.
        notifyPropertyChanged(21);
        // requestRebind schedules executeBindings rather than running it now, so several setter
        // calls share one pass.
        super.requestRebind();
    }
    @Override
    public final void setGiftInfo(@Nullable FreeSampleData GiftInfo) {
        // The gift is only stored here; the texts and background are computed in executeBindings.
        this.mGiftInfo = GiftInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a setter running during this pass raises a
            // bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean selected = mSelected;
        FreeSampleData giftInfo = mGiftInfo;
        int containerAndroidDimenDp8ContainerAndroidDimenDp16;
        int containerAndroidDimenDp16ContainerAndroidDimenDimen0;
        int containerAndroidDimenDp16ContainerAndroidDimenDp20;
        int iconAndroidDimenDp12IconAndroidDimenDp8;
        int valueTextAndroidDimenDp60ValueTextAndroidDimenDp64;

        // 0x5 means selected changed or a full rebind is due.
        if ((dirtyFlags & 0x5L) != 0) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(selected)
                    boolean androidxDatabindingViewDataBindingSafeUnboxSelected = ViewDataBinding.safeUnbox(selected);
            if((dirtyFlags & 0x5L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxSelected) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
            }

                    // read androidxDatabindingViewDataBindingSafeUnboxSelected ? @dimen/dp_8 : @dimen/dp_16
                    containerAndroidDimenDp8ContainerAndroidDimenDp16 = ((androidxDatabindingViewDataBindingSafeUnboxSelected) ? (R.dimen.dp_8) : (R.dimen.dp_16));
                    // read androidxDatabindingViewDataBindingSafeUnboxSelected ? @dimen/dp_16 : @dimen/dimen_0
                    containerAndroidDimenDp16ContainerAndroidDimenDimen0 = ((androidxDatabindingViewDataBindingSafeUnboxSelected) ? (R.dimen.dp_16) : (R.dimen.dimen_0));
                    // read androidxDatabindingViewDataBindingSafeUnboxSelected ? @dimen/dp_16 : @dimen/dp_20
                    containerAndroidDimenDp16ContainerAndroidDimenDp20 = ((androidxDatabindingViewDataBindingSafeUnboxSelected) ? (R.dimen.dp_16) : (R.dimen.dp_20));
                    // read androidxDatabindingViewDataBindingSafeUnboxSelected ? @dimen/dp_12 : @dimen/dp_8
                    iconAndroidDimenDp12IconAndroidDimenDp8 = ((androidxDatabindingViewDataBindingSafeUnboxSelected) ? (R.dimen.dp_12) : (R.dimen.dp_8));
                    // read androidxDatabindingViewDataBindingSafeUnboxSelected ? @dimen/dimen_60 : @dimen/dp_64
                    valueTextAndroidDimenDp60ValueTextAndroidDimenDp64 = ((androidxDatabindingViewDataBindingSafeUnboxSelected) ? (R.dimen.dimen_60) : (R.dimen.dp_64));
        }
        else {
            valueTextAndroidDimenDp60ValueTextAndroidDimenDp64 = 0;
            containerAndroidDimenDp8ContainerAndroidDimenDp16 = 0;
            containerAndroidDimenDp16ContainerAndroidDimenDimen0 = 0;
            containerAndroidDimenDp16ContainerAndroidDimenDp20 = 0;
            iconAndroidDimenDp12IconAndroidDimenDp8 = 0;
        }
        Drawable container1GiftSelectedContainer1NoGiftSelectedContainer = null;
        String labelTextValue;
        String valueTextValue;
        // 0x6 means the gift data changed or a full rebind is due.
        if ((dirtyFlags & 0x6L) != 0) {
        Integer giftInfoEligibleCount;
        Integer giftInfoClaimedCount = null;
        boolean giftInfoClaimedCountGiftInfoEligibleCountJavaLangObjectNull = false;

            // With null gift data both counts and the value text stay null.
            if (giftInfo != null) {
                    giftInfoEligibleCount = giftInfo.getEligibleCount();
                    valueTextValue = giftInfo.getFreeSampleMessage();
                    giftInfoClaimedCount = giftInfo.getClaimedCount();
            }
            else {
                    giftInfoEligibleCount = null;
                    valueTextValue = null;
            }

                    // read giftInfo.claimedCount != giftInfo.eligibleCount
                    giftInfoClaimedCountGiftInfoEligibleCountJavaLangObjectNull = (giftInfoClaimedCount) != (giftInfoEligibleCount);
            if((dirtyFlags & 0x6L) != 0) {
                if(giftInfoClaimedCountGiftInfoEligibleCountJavaLangObjectNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                    // read giftInfo.claimedCount != giftInfo.eligibleCount ? @drawable/no_gift_selected_drawable : @drawable/gift_selected_drawable
                    container1GiftSelectedContainer1NoGiftSelectedContainer = AppCompatResources.getDrawable(container.getContext(), giftInfoClaimedCountGiftInfoEligibleCountJavaLangObjectNull ? R.drawable.no_gift_selected_drawable : R.drawable.gift_selected_drawable);
                    // "(claimedCount of eligibleCount)"
                    labelTextValue = android.support.v4.media.e.concatTwo(android.support.v4.media.e.concatTwo("(" + giftInfoClaimedCount, " of ") + giftInfoEligibleCount, ")");
        }
        else {
            labelTextValue = null;
            valueTextValue = null;
        }
        if ((dirtyFlags & 0x5L) != 0) {

                // Example: with selected true the icon gets a dp_12 end margin, the container gets
                // dp_16 top, start and end and dp_8 bottom, and valueText gets a dimen_60 start
                // margin; with false or null these become dp_8, dimen_0, dp_20, dp_16 and dp_64.
                // Each value passed is a dimen resource id.
                ViewMarginUtils.INSTANCE.setEndMargin(iconAndroidDimenDp12IconAndroidDimenDp8, icon);
                ViewMarginUtils.INSTANCE.setTopMargin(containerAndroidDimenDp16ContainerAndroidDimenDimen0, container);
                ViewMarginUtils.INSTANCE.setStartMargin(containerAndroidDimenDp16ContainerAndroidDimenDp20, container);
                ViewMarginUtils.INSTANCE.setEndMargin(containerAndroidDimenDp16ContainerAndroidDimenDp20, container);
                ViewMarginUtils.INSTANCE.setBottomMargin(containerAndroidDimenDp8ContainerAndroidDimenDp16, container);
                ViewMarginUtils.INSTANCE.setStartMargin(valueTextAndroidDimenDp60ValueTextAndroidDimenDp64, valueText);
        }
        // Background and both texts change together, so a new gift replaces all three in one pass.
        if ((dirtyFlags & 0x6L) != 0) {

                ViewBindingAdapter.setBackground(this.container, container1GiftSelectedContainer1NoGiftSelectedContainer);
                TextViewBindingAdapter.setText(this.labelText, labelTextValue);
                TextViewBindingAdapter.setText(this.valueText, valueTextValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selected
        flag 1 (0x2L): giftInfo
        flag 2 (0x4L): null
    flag mapping end*/
}
