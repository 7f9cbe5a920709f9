/*
 * Shows one RecyclerView row per Shipment in items on the order confirmation screen.
 * onCreateViewHolder inflates list_item_order_confirmation into an OrderItemViewHolder.
 * onBindViewHolder passes the shipment's product, the order's creation time and the shipment's
 * delivery fields to the row's ProductSummary, then sets up the made-to-order note and the
 * divider. items starts empty, and getItemCount and onBindViewHolder both read it directly, so
 * rows appear only after it is filled from outside.
 */
package com.fsn.nds.app.modules.orders.v2.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.AppUtils;
import com.fsn.nds.R;
import com.fsn.nds.app.objects.AvailablePaymentMethod;
import com.fsn.nds.app.objects.CartItem;
import com.fsn.nds.app.objects.Order;
import com.fsn.nds.app.objects.Shipment;
import com.fsn.nds.app.utils.TextSpanUtils;
import com.fsn.nds.app.widgets.ProductSummary;

import java.util.ArrayList;
import java.util.List;

public final class OrderConfirmationAdapter extends RecyclerView.Adapter<OrderItemViewHolder> {
  public final Context context;
  public final LayoutInflater inflater;
  public final AvailablePaymentMethod.PaymentMethods paymentMethod;
  public final Order order;
  public final boolean showPrices;
  public final boolean showDeliveryInfo;
  /**
   * One entry per row; it is public and non-final so callers can fill or replace it.
   */
  public List<Shipment> items;

  public OrderConfirmationAdapter(Context context,
      AvailablePaymentMethod.PaymentMethods paymentMethod, Order order, boolean showPrices,
      boolean showDeliveryInfo) {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    this.items = new ArrayList<>();
    this.paymentMethod = paymentMethod;
    this.order = order;
    this.showPrices = showPrices;
    this.showDeliveryInfo = showDeliveryInfo;
  }

  @Override
  public final void onBindViewHolder(@NonNull OrderItemViewHolder holder, int position) {
    final Shipment shipment = items.get(position);
    final CartItem item = shipment.getProduct();
    // Both flags are written on every bind because holders are recycled, and a reused row must not
    // keep another row's settings.
    holder.productSummary.showEstimatedDelivery = showPrices;
    holder.productSummary.showEddMessage = showDeliveryInfo;
    holder.productSummary
        .bind(item, order.getCreatedAt(), shipment.getExpectedDeliveryDays(),
            shipment.getLeadTime(),
            shipment.getEddMessage(), ProductSummary.DisplayContext.ORDER_CONFIRMATION);
    // The note shows only when the message is non-empty and the payment is COD. Every other path
    // hides it explicitly, so a recycled row that once showed a note does not keep it.
    if (!TextUtils.isEmpty(item.getMtoMsg())) {
      if (paymentMethod == AvailablePaymentMethod.PaymentMethods.COD) {
        LinearLayout.LayoutParams layoutParams =
            (LinearLayout.LayoutParams) holder.mtoNoteView.getLayoutParams();
        int margin = AppUtils.dpToPx(10);
        // Left and right margins are 10dp, and the bottom margin is 10dp only on the last row. For
        // example, with 3 items only position 2 gets it.
        layoutParams.setMargins(margin, 0, margin, position == items.size() - 1 ? margin : 0);
        holder.mtoNoteView.setLayoutParams(layoutParams);
        holder.mtoNoteView.setVisibility(View.VISIBLE);
        TextSpanUtils.applyFontSpan(context, holder.mtoNoteView,
            context.getString(R.string.note, item.getMtoMsg()), "Note:", "TEXT_MEDIUM");
      } else {
        holder.mtoNoteView.setVisibility(View.GONE);
      }
    } else {
      holder.mtoNoteView.setVisibility(View.GONE);
    }
    // Hidden only on the last row, so dividers sit between rows and not below the final one.
    holder.divider.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
  }

  @NonNull
  @Override
  public final OrderItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new OrderItemViewHolder(
        inflater.inflate(R.layout.list_item_order_confirmation, parent, false));
  }

  @Override
  public final int getItemCount() {
    return items.size();
  }
}
