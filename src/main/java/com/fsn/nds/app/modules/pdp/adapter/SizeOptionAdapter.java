/*
 * Shows a product's size options as boxes and styles each box by whether it is at the selected
 * position and whether it is out of stock. updateSizes swaps in a new size list and tries to keep
 * the current selection by matching size names. It tells the listener either which product matched
 * or that the selection was cleared, and only then replaces items and redraws.
 */
package com.fsn.nds.app.modules.pdp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.app.objects.Product;

import java.util.List;

public class SizeOptionAdapter extends BaseItemAdapter<Product, SizeOptionAdapter.SizeViewHolder> {

  @Override
  public final int getDefaultPosition() {
    // -1 equals RecyclerView.NO_POSITION, the same value updateSizes uses to mean no selection.
    return -1;
  }

  public SizeOptionAdapter(Context context) {
    super(context);
  }

  @Override
  public SizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createSizeViewHolder(parent);
  }

  public SizeViewHolder createSizeViewHolder(ViewGroup parent) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.layout_size_option, parent, false);
    return new SizeViewHolder(view);
  }

  @Override
  public void onBindViewHolder(SizeViewHolder holder, int position) {
    Product item = items.get(position);

    holder.sizeText.setText(item.getSizeName());

    // A selected box gets white text, on a filled background for an out-of-stock size or a black
    // rectangle otherwise. An unselected box gets grey text on white when out of stock and dark
    // text on a bordered box otherwise.
    if (this.position == position) {
      holder.sizeText.setTextColor(ContextCompat.getColor(context, R.color.white));
      if (item.isOOS()) {
        holder.itemView.setBackground(
            ContextCompat.getDrawable(context, R.drawable.black_filled_box));
      } else {
        holder.itemView
            .setBackground(ContextCompat.getDrawable(context, R.drawable.black_rectangle));
      }
    } else {
      if (item.isOOS()) {
        holder.sizeText.setTextColor(ContextCompat.getColor(context, R.color.oos_grey));
        holder.itemView
            .setBackground(ContextCompat.getDrawable(context, R.drawable.white_filled_box));
      } else {
        holder.sizeText.setTextColor(ContextCompat.getColor(context, R.color.black_92));
        holder.itemView.setBackground(
            ContextCompat.getDrawable(context, R.drawable.border_black_rectangle));
      }
    }
  }

  public final void updateSizes(List sizes) {
    // With nothing selected, or no current items, there is no size name to carry over, so the
    // selection is cleared.
    if (this.position == RecyclerView.NO_POSITION || getItemCount() == 0) {
      this.position = -1;
      if (listener != null) {
        listener.onSelectionCleared();
      }
    } else {
      String oldSize = getSelectedItem().getSizeName();
      boolean sizeFound = false;
      Product sizeItem = null;
      for (int i = 0; i < sizes.size(); i++) {
        // The first new entry whose name matches, ignoring case, takes the selection. For example,
        // a selected "M" at old index 2 moves to index 1 in [S, m, L].
        if (((Product) sizes.get(i)).getSizeName().equalsIgnoreCase(oldSize)) {
          sizeItem = (Product) sizes.get(i);
          this.position = i;
          sizeFound = true;
          break;
        }
      }
      if (!sizeFound) {
        this.position = -1;
        if (listener != null) {
          listener.onSelectionCleared();
        }
      } else {
        // A match is kept only for a ProductSelectionListener, which hears onProductClick and then
        // onProductSelect. Any other listener, or none, leaves the selection cleared.
        if (listener instanceof ProductSelectionListener && sizeItem != null) {
          ((ProductSelectionListener) listener).onProductClick(sizeItem);
          ((ProductSelectionListener) listener).onProductSelect(sizeItem);
        } else {
          this.position = -1;
          if (listener != null) {
            listener.onSelectionCleared();
          }
        }
      }
    }

    // Items change only after the callbacks above, so a listener that reads the adapter still sees
    // the old list.
    items = sizes;
    notifyDataSetChanged();
  }

  public class SizeViewHolder extends BaseViewHolder {
    public final TextView sizeText;

    public SizeViewHolder(View itemView) {
      super(itemView);
      sizeText = itemView.findViewById(R.id.txt_size);
    }
  }
}
