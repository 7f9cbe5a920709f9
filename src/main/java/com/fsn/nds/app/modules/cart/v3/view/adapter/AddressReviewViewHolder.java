/*
 * Holds one cart row with two states. Expanded shows the title and a product-summary list and
 * hides the subtitle; collapsed is the reverse. Tapping the title collapses the row and tapping
 * the subtitle expands it, and each tap tells the optional ToggleListener the new state. The
 * constructor picks the starting state and background from its boolean and does not notify the
 * listener.
 */
package com.fsn.nds.app.modules.cart.v3.view.adapter;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.databinding.RecyclerTextBinding2;

public final class AddressReviewViewHolder extends RecyclerView.ViewHolder {

  public static final int defaultPosition = 0;
  public final RecyclerTextBinding2 binding;
  public final CartProductSummaryAdapter adapter;
    public final ToggleListener toggleListener;


  public AddressReviewViewHolder(RecyclerTextBinding2 binding, boolean delieveryStatus, ToggleListener listener) {
    super(binding.getRoot());

      // Each holder gets its own CartProductSummaryAdapter, exposed through the public adapter
      // field.
      adapter = new CartProductSummaryAdapter();
    binding.recyclerView.setAdapter(adapter);
    this.binding = binding;
    this.toggleListener = listener;

    binding.titleView.setOnClickListener(new DeliveryEstimateClickListener(this));
    binding.subtitleView.setOnClickListener(new PaymentSummaryClickListener(this));

    // Both fields must be set before this point, since the show methods read binding and
    // toggleListener; passing false keeps construction from firing onToggle.
    if(delieveryStatus) {
        binding.getRoot().setBackground(ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.background_address_review_order_delivery_estimate));
        showCollapsedPanel(false);
    } else {
        binding.getRoot().setBackground(ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.background_address_review_order_payment_summary));
        showExpandedPanel(false);
    }
  }

  public final void showCollapsedPanel(boolean shouldTriggerCallback) {
      binding.titleView.setVisibility(View.GONE);
      binding.recyclerView.setVisibility(View.GONE);
      binding.subtitleView.setVisibility(View.VISIBLE);
      if(toggleListener != null && shouldTriggerCallback)
          toggleListener.onToggle(false);
  }


  public final void showExpandedPanel(boolean shouldTriggerCallback) {
      binding.titleView.setVisibility(View.VISIBLE);
      binding.recyclerView.setVisibility(View.VISIBLE);
      binding.subtitleView.setVisibility(View.GONE);
      if(toggleListener != null && shouldTriggerCallback)
          toggleListener.onToggle(true);
  }

    public interface ToggleListener {
        void onToggle(boolean shouldExpand);
    }
}
