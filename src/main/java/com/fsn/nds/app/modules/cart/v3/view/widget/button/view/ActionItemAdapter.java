/*
 * A RecyclerView adapter that lays out one cell per entry in its item list. Each cell gets an
 * equal share of the screen width and a background chosen by its place in the row. The adapter is
 * also the click sink for its view holders: each holder reports its adapter position here, and the
 * adapter passes the click on to the ActionListener that MultiActionButton sets.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.button.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.AppUtils;
import com.fsn.nds.R;
import com.fsn.nds.app.modules.cart.v3.view.widget.ActionPositionListener;
import com.fsn.nds.app.modules.cart.v3.view.widget.button.ActionButtonWidget;
import com.fsn.nds.databinding.IconRowBinding;

import java.util.ArrayList;

public final class ActionItemAdapter extends RecyclerView.Adapter implements ActionPositionListener {
  public final ArrayList items = new ArrayList<ActionButtonBase>();
  public LayoutInflater inflater;
  public ActionButtonWidget.ActionListener actionListener;

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parentViewGroup, int type) {
    // The inflater is created from the first parent's context and reused for every later holder.
    if (null == this.inflater) {
      this.inflater = LayoutInflater.from(parentViewGroup.getContext());
    }

    return new ActionItemViewHolder(
        DataBindingUtil.inflate(this.inflater, R.layout.cart_v3_layout_multi_action_item, parentViewGroup, false),
        this);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    final ActionItemViewHolder viewHolder = (ActionItemViewHolder) holder;
    final int itemCount = getItemCount();
    final IconRowBinding binding = viewHolder.binding;

    // text
    binding.titleView.setText(null);
    // Clearing the icon as well as the title above keeps a recycled holder from showing its
    // previous item.
    binding.iconView.setImageResource(
        0);

    // set constrain bg
    final int adapterPos = viewHolder.getAdapterPosition();
    final int bg;
    // The checks run in order, so the first cell always takes bg_4, even when it is also the last.
    // With 3 items, positions 0, 1 and 2 get bg_4, bg_12 and bg_16; with 2 items they get bg_4 and
    // bg_16.
    if (adapterPos == 0) {
      bg = R.drawable.ic_action_bg_4;
    } else if (adapterPos == itemCount - 1) {
      bg = R.drawable.ic_action_bg_16;
    } else if (adapterPos == itemCount - 2) {
      bg = R.drawable.ic_action_bg_12;
    } else {
      bg = R.drawable.ic_action_bg_8;
    }
    binding.container.setBackgroundResource(bg);

    // set dynamic width
    ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();
    if (null == layoutParams) {
      layoutParams = new ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.WRAP_CONTENT,
          ViewGroup.LayoutParams.MATCH_PARENT);
      viewHolder.itemView.setLayoutParams(layoutParams);
    }
    // Binding only happens when there is at least one item, so the divisor is never 0. Integer
    // division drops the remainder: a width of 1080 over 7 items gives 154 each. The params object
    // is changed in place, after it is already set on the view.
    layoutParams.width = AppUtils.screenWidth / itemCount;
  }

  @Override
  public int getItemCount() {
    return this.items.size();
  }

  @Override
  public void onItemClicked(int position) {
    // Clicks are dropped when there is no listener, when the position is NO_POSITION (the holder
    // has no current position), or when the position is past the end of the list.
    if (null != this.actionListener && RecyclerView.NO_POSITION != position) {
      if (position < this.items.size()) {
        actionListener.onAction(null);
      }
    }
  }
}
