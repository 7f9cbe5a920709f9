/*
 * Binds the toggle base fragment's views. The constructor first lets the superclass bind its own
 * views, then looks up this fragment's views in the inflated source, assigns them to its fields
 * and wires the toggle image's click. findRequiredView throws when an id is missing, while
 * tvTitle, emptyCaseContainer, parentLayout and foreground are looked up with findViewById and may
 * stay null. unbind reverses all of this and calls the superclass last.
 */
package com.fsn.nds.app.modules.plp.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.address.v3.view.fragment.FragmentClickDispatcher;
import com.fsn.nds.app.utils.fragments.RecyclerViewBaseFragment_ViewBinding;
import com.fsn.nds.app.widgets.NativeDisplay;

public class BaseProductListingFragmentWithTitleAndToggle_ViewBinding extends RecyclerViewBaseFragment_ViewBinding {
  public BaseProductListingFragmentWithTitleAndToggle target;

  /**
   * Kept so unbind can remove the click listener from the toggle image.
   */
  public View toggleView;

  @UiThread
  public BaseProductListingFragmentWithTitleAndToggle_ViewBinding(
      final BaseProductListingFragmentWithTitleAndToggle target, View source) {
    super(target, source);

    this.target = target;

    View view = Utils.findRequiredView(source, R.id.img_toggle, "field 'imgToggle' and method 'toggleRecyclerView'");
    target.imgToggle = Utils.castView(view, R.id.img_toggle, "field 'imgToggle'", ImageView.class);
    toggleView = view;
    // The click goes to a FragmentClickDispatcher holding this binding, the fragment and index 7.
    view.setOnClickListener(new FragmentClickDispatcher(this, target, 7));
    target.tvTitle = Utils.castView(source.findViewById(R.id.tvTitle), R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rProductList = Utils.castView(Utils.findRequiredView(source, R.id.r_product_list, "field 'rProductList'"), R.id.r_product_list, "field 'rProductList'", RecyclerView.class);
    target.nativeDisplay = Utils.castView(Utils.findRequiredView(source, R.id.native_display, "field 'nativeDisplay'"), R.id.native_display, "field 'nativeDisplay'", NativeDisplay.class);
    target.emptyCaseContainer = Utils.castView(source.findViewById(R.id.empty_case_container), R.id.empty_case_container, "field 'emptyCaseContainer'", FragmentContainerView.class);
    target.parentLayout = Utils.castView(source.findViewById(R.id.parent_layout), R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    // Assigned as a plain View, so no castView check is needed.
    target.foreground = source.findViewById(R.id.foreground);
  }

  @Override
  public void unbind() {
    BaseProductListingFragmentWithTitleAndToggle target = this.target;
    // The target is cleared before the fields, so a second unbind finds null here and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.imgToggle = null;
    target.tvTitle = null;
    target.rProductList = null;
    target.nativeDisplay = null;
    target.emptyCaseContainer = null;
    target.parentLayout = null;
    target.foreground = null;

    // The listener is removed before the reference is dropped, because the view would otherwise
    // keep pointing at the fragment through its dispatcher.
    toggleView.setOnClickListener(null);
    toggleView = null;

    // The superclass is unbound after this class's own fields and listener.
    super.unbind();
  }
}
