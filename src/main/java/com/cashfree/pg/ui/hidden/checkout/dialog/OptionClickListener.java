/*
 * Handles taps for two different views, depending on which constructor ran: a net banking row
 * (mode 0) and an expandable information text (mode 1). The same fields serve both modes. In mode
 * 0, target, label, position and extra hold the adapter, icon URL, row index and holder. In mode 1
 * they hold the widget, the title, a fixed position of 4 and the info list.
 */
package com.cashfree.pg.ui.hidden.checkout.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.cashfree.pg.core.hidden.network.response.models.config.PaymentOption;
import com.fsn.nds.app.widgets.InformationTextView;
import com.fsn.nds.app.widgets.widget.infotextview.InformationBottomSheet;

import java.util.ArrayList;
import java.util.List;

public final class OptionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final String label;
    public final int position;
    public final Object extra;

    public OptionClickListener(NbAppAdapter adapter, int selectedPosition,
                               NbAppViewHolder holder, String bankIconUrl) {
        this.mode = 0;
        this.target = adapter;
        this.position = selectedPosition;
        this.extra = holder;
        this.label = bankIconUrl;
    }


    public OptionClickListener(InformationTextView widget, String title, ArrayList infoList) {
        this.mode = 1;
        this.target = widget;
        this.label = title;
        this.position = 4;
        this.extra = infoList;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                NbAppAdapter adapter = (NbAppAdapter) target;
                NbAppViewHolder currentHolder = (NbAppViewHolder) extra;

                ArrayList<PaymentOption> options = adapter.options;
                // The selection is stored on the adapter first so rows bound later render it. Rows
                // already bound are updated directly in the loop below.
                adapter.selectedNick = options.get(position).getNick();
                currentHolder.radioButton.setChecked(true);

                // Unchecks every other bound holder, including ones scrolled out of view, so only
                // the tapped row stays checked.
                for (NbAppItem holderItem : adapter.boundHolders) {
                    if (holderItem == currentHolder) continue;
                    ((NbAppViewHolder) holderItem).radioButton.setChecked(false);
                }

                // Reports the option code, the icon URL and the display name, in that order, to
                // the SelectionCallback.
                adapter.listener.onItemSelected(
                        options.get(position).getCode(),
                        label,
                        options.get(position).getDisplay()
                );
                break;

            default:
                InformationTextView widget = (InformationTextView) target;
                // The expand callback is optional; the sheet below opens whether or not one is
                // set.
                InformationTextView.ExpandClickListener listener = widget.expandClickListener;
                if (listener != null) {
                    listener.onExpandClick(position, label);
                }

                Context context = widget.getContext();
                // The bottom sheet needs a FragmentManager, so it is shown only when the view sits
                // in an AppCompatActivity. Otherwise the tap only reaches the expand callback.
                if (context instanceof AppCompatActivity) {
                    InformationBottomSheet.InfoSource source = InformationBottomSheet.InfoSource.Cart;
                    InformationBottomSheet.Input input =
                            new InformationBottomSheet.Input(label, null, (List) extra);
                    InformationBottomSheet previousDialog = new InformationBottomSheet();
                    Bundle args = new Bundle();
                    args.putParcelable("InformationDialog.input", input);
                    args.putSerializable("InformationDialog.source", source);
                    previousDialog.setArguments(args);
                    previousDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "");
                }
                break;
        }
    }
}
