/*
 * Reacts to size picks in the dialog's size list. When the cached pdpConfig enables size
 * attributes, it shows the chosen size's measurements in a horizontal list. It then applies that
 * size's stock state to the dialog and broadcasts the position. Clearing the selection hides the
 * measurements.
 */
package com.fsn.nds.app.modules.pdp.dialogs;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fsn.nds.app.events.ProductPositionEvent;
import com.fsn.nds.app.modules.pdp.adapter.MeasurementAdapter;
import com.fsn.nds.app.modules.pdp.adapter.SelectionListener;
import com.fsn.nds.app.objects.Measurement;
import com.fsn.nds.app.objects.Product;
import com.fsn.nds.app.objects.RemoteConfig.PdpConfig;
import com.fsn.nds.infrastructure.RemoteConfigManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public final class SizeSelectionListener implements SelectionListener {
    public final SelectSizeDialog dialog;
    
    public SizeSelectionListener(SelectSizeDialog selectSizeDialog) {
        this.dialog = selectSizeDialog;
    }


    @Override
    public final void onItemSelected(int index, Object item) {
        Product product = (Product) item;
        boolean showMeasurement = false;
        if ((PdpConfig) RemoteConfigManager.getCachedConfig(PdpConfig.class, "pdpConfig") != null && ((PdpConfig) RemoteConfigManager.getCachedConfig(PdpConfig.class, "pdpConfig")).showSizeAttributes())
            showMeasurement = true;

        // Measurements come from the adapter's selected item, not the item passed in; with the
        // flag off, the measurement list's visibility is left as it was.
        if (showMeasurement && dialog.adapter.position != -1) {
            ArrayList<Measurement> measurements = dialog.adapter.getSelectedItem().getMeasurements();
            if (measurements != null && !measurements.isEmpty()) {
                dialog.rMeasurements.setVisibility(View.VISIBLE);
                // A fresh adapter and layout manager are set on every selection.
                MeasurementAdapter adapter = new MeasurementAdapter(dialog.getContext());
                adapter.items = measurements;
                adapter.notifyDataSetChanged();
                dialog.rMeasurements.setLayoutManager(new LinearLayoutManager(dialog.getContext(), LinearLayoutManager.HORIZONTAL, false));
                dialog.rMeasurements.setAdapter(adapter);
            } else {
                dialog.rMeasurements.setVisibility(View.GONE);
            }
        }
        dialog.applyOosState(product);
        // Posts the index with the size product so other listeners can follow the choice.
        EventBus.getDefault().post(new ProductPositionEvent(index, product));
    }


    @Override
    public final void onSelectionCleared() {
        // Only the measurements are hidden; the button keeps the last size's stock state.
        dialog.rMeasurements.setVisibility(View.GONE);
    }
}
