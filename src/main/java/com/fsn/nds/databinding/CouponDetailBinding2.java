/*
 * Binds a coupon-detail layout whose one variable is a CouponDialogAdapter. setCouponAdapter
 * stores the adapter and marks bit 0x1, invalidateAll marks 0x2, and executeBindings attaches the
 * adapter to the RecyclerView whenever either bit is pending. The other views, including the app
 * bar and collapsing toolbar, copy and CTA buttons, error panel and loader, are only found by id
 * and handed to the superclass as fields.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.cart.v3.coupon.view.adapter.CouponDialogAdapter;
import com.fsn.nds.app.widgets.CustomButtonV2;
import com.fsn.nds.app.widgets.LoaderImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textview.MaterialTextView;

public final class CouponDetailBinding2 extends CouponDetailDialogBinding  {
  /**
   * Ids are mapped to slots 3–26. Slots 0–2 (the root CoordinatorLayout, an inner ConstraintLayout
   * and the RecyclerView) are found by their binding tags, which the constructor then clears.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.animationToast, 3);
    sViewsWithIds.put(R.id.app_bar_layout, 4);
    sViewsWithIds.put(R.id.collapsing_toolbar, 5);
    sViewsWithIds.put(R.id.collapse_image, 6);
    sViewsWithIds.put(R.id.txt_title, 7);
    sViewsWithIds.put(R.id.img_close, 8);
    sViewsWithIds.put(R.id.ll_coupon_detail_container, 9);
    sViewsWithIds.put(R.id.buffer, 10);
    sViewsWithIds.put(R.id.line_1, 11);
    sViewsWithIds.put(R.id.guideline_begin, 12);
    sViewsWithIds.put(R.id.guideline_end, 13);
    sViewsWithIds.put(R.id.line_2, 14);
    sViewsWithIds.put(R.id.bg_coupon, 15);
    sViewsWithIds.put(R.id.txt_coupon, 16);
    sViewsWithIds.put(R.id.txt_coupon_status, 17);
    sViewsWithIds.put(R.id.btn_copy, 18);
    sViewsWithIds.put(R.id.btn_cta, 19);
    sViewsWithIds.put(R.id.cl_error_container, 20);
    sViewsWithIds.put(R.id.iv_error_image, 21);
    sViewsWithIds.put(R.id.tv_error_title_label, 22);
    sViewsWithIds.put(R.id.tv_error_des_label, 23);
    sViewsWithIds.put(R.id.btn_try, 24);
    sViewsWithIds.put(R.id.grp_detail, 25);
    sViewsWithIds.put(R.id.loader, 26);
  }

  /**
   * Bit 0x1 means a new adapter and bit 0x2 a full refresh. The constructor's invalidateAll call
   * replaces the initial -1 with 0x2.
   */
  public long mDirtyFlags = -1L;

  public CouponDetailBinding2(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // 27 slots cover indices 0–26.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 27, null, sViewsWithIds));
  }
  private CouponDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the superclass parameter order, not slot order, and slots 3, 10, 11, 14 and 15
    // are passed as plain View.
    super(bindingComponent, root
        , (View) bindings[3]
        , (AppBarLayout) bindings[4]
        , (View) bindings[15]
        , (Button) bindings[18]
        , (CustomButtonV2) bindings[19]
        , (Button) bindings[24]
        , (View) bindings[10]
        , (CoordinatorLayout) bindings[0]
        , (ConstraintLayout) bindings[20]
        , (AppCompatImageView) bindings[6]
        , (CollapsingToolbarLayout) bindings[5]
        , (Group) bindings[25]
        , (ImageView) bindings[8]
        , (View) bindings[11]
        , (View) bindings[14]
        , (LinearLayout) bindings[9]
        , (LoaderImageView) bindings[26]
        , (RecyclerView) bindings[2]
        , (MaterialTextView) bindings[16]
        , (MaterialTextView) bindings[17]
        , (MaterialTextView) bindings[7]
        );
    this.container.setTag(null);
    ((ConstraintLayout) bindings[1]).setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    // Queues the first bind, which sets a null adapter until setCouponAdapter is called.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    // Only id 50 is handled; other ids return false, so the caller can tell the variable is not
    // known here.
    if (50 == variableId) {
      setCouponAdapter((CouponDialogAdapter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setCouponAdapter(@Nullable CouponDialogAdapter CouponAdapter) {
    // The adapter is stored before the dirty bit is set, so executeBindings, which reads
    // mCouponAdapter after taking the flags, sees the new adapter.
    this.mCouponAdapter = CouponAdapter;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(50);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CouponDialogAdapter couponAdapter = mCouponAdapter;
    // Mask 0x3 covers both bits. Passing a null adapter here detaches whatever adapter the
    // RecyclerView held.
    if ((dirtyFlags & 0x3L) != 0) {
            recyclerView.setAdapter(couponAdapter);
    }
  }
}
