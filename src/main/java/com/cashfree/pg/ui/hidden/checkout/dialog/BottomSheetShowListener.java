package com.cashfree.pg.ui.hidden.checkout.dialog;

import android.content.DialogInterface;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cashfree.pg.core.api.state.PaymentMode;
import com.cashfree.pg.ui.hidden.checkout.subview.CheckoutViewStyler;
import com.cashfree.pg.ui.hidden.checkout.subview.payment.UpiPaymentView;
import com.fsn.nds.R;
import com.fsn.nds.app.modules.filters.v3.fragments.BottomSheetExpandOnDrag;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.evleno.explore.view.fragment.SavedPostSheetCallback;
import com.evleno.explore.view.fragment.SavedPostBottomSheet;

import java.util.ArrayList;

/**
 * One show listener serves several sheets. The actionType picks both the branch and the cast of
 * target, so a wrong pairing throws ClassCastException.
 */
public final class BottomSheetShowListener implements DialogInterface.OnShowListener {

    public final int actionType;
    public final View.OnCreateContextMenuListener target;

    public BottomSheetShowListener(View.OnCreateContextMenuListener target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        switch (this.actionType) {
            case 0: {
                // Case 0 makes the sheet full height. It does nothing if the dialog has no
                // design_bottom_sheet view.
                BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
                FrameLayout bottomSheet = (FrameLayout) d.findViewById(com.fsn.nds.R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
                    ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();

                    if (layoutParams != null) {
                        // With MATCH_PARENT height, the expanded sheet fills its parent instead of
                        // wrapping its content.
                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        bottomSheet.setLayoutParams(layoutParams);
                    }

                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                break;
            }
            case 1: {
                // Case 1 expects an UpiBottomSheetDialog target.
                UpiBottomSheetDialog dialog = (UpiBottomSheetDialog) target;
                BottomSheetDialog bottomSheet = (BottomSheetDialog) dialogInterface;
                FrameLayout container = dialog.findViewById(com.fsn.nds.R.id.container);
                // Inflate your button layout
                View buttonLayout = bottomSheet.getLayoutInflater().inflate(com.fsn.nds.R.layout.cf_dialog_layout_button, null);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                );
                // BOTTOM gravity pins the pay button to the foot of the container.
                params.gravity = Gravity.BOTTOM;
                buttonLayout.setLayoutParams(params);
                container.addView(buttonLayout);
                // This is posted, so it runs on a later UI pass after the button has been added.
                // Once the button is measured, the sheet's content keeps a bottom margin of the
                // button's height, so the pinned button covers no row of the list.
                final CoordinatorLayout coordinator = (CoordinatorLayout) bottomSheet.findViewById(com.fsn.nds.R.id.coordinator);
                buttonLayout.post(() -> {
                    ViewGroup.MarginLayoutParams coordinatorParams = (ViewGroup.MarginLayoutParams) coordinator.getLayoutParams();
                    coordinatorParams.bottomMargin = buttonLayout.getHeight();
                    container.requestLayout();
                });

                // The pay button exists only after the inflation above. It must be looked up
                // before styling it and setting its click handler.
                dialog.confirmButton = buttonLayout.findViewById(com.fsn.nds.R.id.btn_pay);
                CheckoutViewStyler.stylePayButton(dialog.confirmButton, dialog.orderDetails, dialog.theme);

                // A picked app (id, name, Base64 icon) becomes the pay button's tag, which the pay
                // click (ClickHandler kind 2) turns into the UPI intent payment.
                final UpiAppAdapter upiAppAdapter = new UpiAppAdapter(dialog.theme, (appId, appName, base64Icon) -> {
                    dialog.confirmButton.setTag(new UpiPaymentView.UpiTag(PaymentMode.UPI_INTENT, appId, base64Icon, appName));
                    dialog.confirmButton.setEnabled(true);
                });

                dialog.confirmButton.setOnClickListener(new ClickHandler(dialog, 2));

                // The apps are assigned after construction, so the notify is needed for them to
                // appear.
                upiAppAdapter.apps = dialog.options;
                upiAppAdapter.notifyDataSetChanged();

                RecyclerView upiRv = dialog.findViewById(com.fsn.nds.R.id.upi_rv);
                upiRv.setAdapter(upiAppAdapter);

                FrameLayout bottomSheetAgain = (FrameLayout) bottomSheet.findViewById(com.fsn.nds.R.id.design_bottom_sheet);
                BottomSheetBehavior<FrameLayout> behavior =
                        BottomSheetBehavior.from(bottomSheetAgain);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                break;
            }
            // kind 2: no caller builds it; it only called classes that exist nowhere (cashfree seamless SeamlessBottomSheetDialog/SeamlessBottomSheetCallback)
            case 3: {
                // Retrieve the BottomSheetDialog.
                BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;

                // Retrieve the FrameLayout container of the BottomSheetDialog.
                FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);

                // Case 3 does nothing when the dialog has no design_bottom_sheet view.
                if (bottomSheet != null) {
                    // Retrieve the BottomSheetBehavior.
                    BottomSheetBehavior<FrameLayout> behavior = dialog.getBehavior();

                    // Set the BottomSheet state to EXPANDED.
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                    behavior.addBottomSheetCallback(new BottomSheetExpandOnDrag(behavior));
                }
                break;
            }
            // kind 4: no caller builds it; it only called a member that exists nowhere (ExpressCheckoutBottomSheet.onDialogShowListener)
            default: {
                // Any other actionType expects a SavedPostBottomSheet target.
                SavedPostBottomSheet bottomSheet =
                        (SavedPostBottomSheet) target;

                FrameLayout bottomSheetLayout =
                        ((BottomSheetDialog) dialogInterface).findViewById(
                                com.fsn.nds.R.id.design_bottom_sheet);

                BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheetLayout);
                SavedPostSheetCallback callback = new SavedPostSheetCallback(bottomSheet);
                // Replaces every existing callback with this one
                behavior.setBottomSheetCallback(callback);
            }
        }

    }
}
