/*
 * Drives a RecyclerView whose items are EMI plan rows and card entry rows; each EmiDetailInfo's
 * view type chooses between EmiPlanViewHolder and CardViewHolder. selectedPosition is shared
 * state. ItemClickListener sets it when a plan radio is tapped, plan rows read it to check their
 * radio, and the card row reads it to reveal the form and price the pay button from the matching
 * scheme in emiOption. A Double payload lets callers refresh only the card row's amount without a
 * full rebind.
 */
package com.cashfree.pg.ui.hidden.checkout.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.hidden.network.response.models.config.EmiOption;
import com.cashfree.pg.core.hidden.network.response.models.config.Scheme;
import com.cashfree.pg.core.hidden.network.response.models.config.emi.EMIViewType;
import com.cashfree.pg.core.hidden.network.response.models.config.emi.EmiDetailInfo;
import com.cashfree.pg.core.hidden.network.response.models.config.emi.EmiPlan;
import com.cashfree.pg.core.hidden.network.response.models.config.emi.IEmiInfo;
import com.cashfree.pg.ui.R;
import com.cashfree.pg.ui.hidden.checkout.subview.CheckoutViewStyler;
import com.cashfree.pg.ui.hidden.checkout.subview.payment.EmiPaymentView;

import java.util.ArrayList;
import java.util.List;

// Adapter for plan and card emi details
public final class EmiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public final List<EmiDetailInfo> items;
  public final String currency;
  public final CFTheme theme;
  /**
   * Must be assigned before any plan radio is tapped, because the plan click handler calls it
   * directly.
   */
  public EmiPaymentView.EmiListener.EmiPlanListener selectionListener;
  public final EmiOption emiOption;
  /**
   * A value of -1 means no plan is chosen. The same index is used into items for radio state and
   * into emiOption's schemes for the price, so plan rows must sit at the positions of their
   * schemes.
   */
  public int selectedPosition = -1;

  public EmiAdapter(CFTheme theme, EmiOption emiOption, ArrayList<EmiDetailInfo> items, String currency) {
    this.theme = theme;
    this.emiOption = emiOption;
    this.items = items;
    this.currency = currency;
  }

  @Override
  public int getItemViewType(int position) {
    EmiDetailInfo emiDetailInfo = items.get(position);
    EMIViewType viewType = EMIViewType.EMIPlan;
    int returnViewType = viewType.ordinal();
    // Any view type other than EMICard falls back to the plan ordinal.
    switch (emiDetailInfo.getEmiViewType()) {
      case EMIPlan:
        returnViewType = viewType.ordinal();
        break;
      case EMICard:
        returnViewType = EMIViewType.EMICard.ordinal();
        break;
      default:
        break;
    }
    return returnViewType;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Any view type other than the plan ordinal gets the card layout.
    if (viewType == EMIViewType.EMIPlan.ordinal()) {
      LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
      View view = layoutInflater.inflate(R.layout.cf_dialog_item_emi_option_info, parent, false);
      return new EmiPlanViewHolder(view, this.theme);
    } else {
      LayoutInflater cardVH = LayoutInflater.from(parent.getContext());
      View view = cardVH.inflate(R.layout.cf_item_payment_mode_card_emi, parent, false);
      return new CardViewHolder(view, this.theme);
    }
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position, List<Object> payloads) {
    // Empty payloads, or a plan holder, get the full bind through super. For a card holder, only a
    // Double first payload is handled, redrawing the pay button with that amount; any other
    // payload leaves the row untouched.
    if (payloads.isEmpty() || !(holder instanceof CardViewHolder)) {
      super.onBindViewHolder(holder, position, payloads);
    } else if (payloads.get(0) instanceof Double) {
      CardViewHolder cardViewHolder = (CardViewHolder) holder;
      double amount = (double) payloads.get(0);
      CheckoutViewStyler.updatePayButton(cardViewHolder.payButton, currency, amount, theme);
    }
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
    // Reads the holder's current adapter position rather than the position argument.
    int finalPos = holder.getAdapterPosition();
    EMIViewType viewType = items.get(finalPos).getEmiViewType();
    IEmiInfo emiInfo = items.get(finalPos).getEmiInfo();
    switch (viewType) {
      case EMIPlan: {
        EmiPlan emiPlan = (EmiPlan) emiInfo;
        EmiPlanViewHolder itemVH = (EmiPlanViewHolder) holder;
        // Each scheme value is shown through %s as its string form, so a null value prints as
        // "null".
        Scheme scheme = emiPlan.getScheme();

        // emi scheme
        String emi = String.format("%s", scheme.getEmiAmount());
        itemVH.planText.setText(emi);

        // emi scheme month
        String months = String.format("%s", scheme.getMonths());
        itemVH.monthText.setText(months);

        // emi scheme interest
        String interest = String.format("%s", scheme.getInterest());
        itemVH.interestText.setText(interest);

        // emi scheme total amount
        String emiTotalAmount = String.format("%s", scheme.getTotalAmount());
        itemVH.costText.setText(emiTotalAmount);

        // Only the row whose position equals selectedPosition is checked; while it is -1, none
        // are.
        boolean isSelected = finalPos == this.selectedPosition;
        itemVH.selectRadio.setChecked(isSelected);

        // The listener captures this row's position at bind time; ItemClickListener's kind 0
        // branch then moves the selection.
        itemVH.selectRadio.setOnClickListener(new ItemClickListener(this, itemVH.getAdapterPosition(), 0));
        break;
      }
      case EMICard: {
        CardViewHolder cardViewHolder = (CardViewHolder) holder;
        // Until a plan is chosen, the card form stays as inflated. Once one is chosen, the form is
        // shown and the row marked activated; the visibility check skips this on later rebinds.
        if (selectedPosition > -1) {
          if (cardViewHolder.cardInfoLayout.getVisibility() != View.VISIBLE) {
            cardViewHolder.itemView.setActivated(true);
            cardViewHolder.cardInfoLayout.setVisibility(View.VISIBLE);
          }

          // For example, with selectedPosition 2, the third scheme's total amount labels the
          // button and is handed to the click listener together with that plan.
          Scheme selectedPlan = emiOption.getSchemes().get(selectedPosition);

          CheckoutViewStyler.updatePayButton(
            cardViewHolder.payButton,
            currency,
            selectedPlan.getTotalAmount(),
            theme
          );

          cardViewHolder.payButton.setOnClickListener(new CheckoutClickListener(this, cardViewHolder, 0, selectedPlan));
        }
      }
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }
}
