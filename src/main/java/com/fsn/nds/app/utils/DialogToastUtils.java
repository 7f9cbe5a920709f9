/*
 * Shows the app's custom toasts, snackbar and NDS-styled alert dialogs, each built from an
 * inflated layout. Toasts go through makeToast, which inflates the toast layout, widens the
 * message to the screen width minus a margin and shows it. The centered and icon toasts share the
 * static lastToast, so each one cancels the one shown before it. Both dialogs inflate the same
 * dialog layout and hide the title block when the title is empty. Each creates the AlertDialog
 * before wiring its buttons, because the button listeners receive that dialog instance.
 */
package com.fsn.nds.app.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.fsn.nds.AppUtils;
import com.fsn.nds.R;
import com.fsn.nds.app.modules.pdp.adapter.ClickActionListener;
import com.fsn.nds.infrastructure.swatch.SwatchStyle;
import com.fsn.nds.infrastructure.swatch.provider.TextStyleProvider;
import com.google.android.material.snackbar.Snackbar;

public final class DialogToastUtils {
     /*                 ---   NDS Toast Methods  ---            */

    public static Toast lastToast;

    /**
     * Common method to handle toast across app.
     *
     * @param context Context
     * @param msg     message
     */
    public static void showShortToast(final Context context, final CharSequence msg) {

        // Goes straight to makeToast and leaves lastToast alone, so a later centered or icon toast
        // will not cancel this one.
        makeToast(context, Gravity.START, Toast.LENGTH_SHORT, msg);
    }

    public static void showLongToast(final Context context, final String msg) {

        makeToast(context, Gravity.START, Toast.LENGTH_LONG, msg);
    }

    /**
     * Returns null without showing anything when context is null. Otherwise returns the shown
     * toast. Callers that store the result, as showCenteredToast does, can therefore store null.
     */
    public static Toast makeToast(final Context context, final int gravity, final int lengthLong, final CharSequence msg) {

        if (context == null) return null;

        // makeText only supplies the toast and its duration. Its default view is replaced by the
        // inflated layout through setView below.
        final Toast toast = Toast.makeText(context, msg, lengthLong);

        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") final View toastLayout = inflater.inflate(R.layout.layout_toast, null);

        final TextView text = toastLayout.findViewById(R.id.message);
        text.setGravity(gravity);
        text.setText(msg);

        // The message width is AppUtils.screenWidth minus the toast_margin dimension. For example,
        // a screenWidth of 1080 px and a margin of 48 px give 1032 px. The params object is
        // changed in place on the inflated view.
        final int margins = context.getResources().getDimensionPixelSize(R.dimen.toast_margin);
        ViewGroup.LayoutParams params = text.getLayoutParams();
        params.width = AppUtils.screenWidth - margins;

        toast.setView(toastLayout);
        toast.show();

        return toast;
    }

    public static Toast showCenteredToast(final Context context, final CharSequence msg) {

        // Cancels whichever centered or icon toast is still showing, so only the newest of these
        // is on screen.
        if (lastToast != null) lastToast.cancel();

        final Toast toast = makeToast(context, Gravity.CENTER, Toast.LENGTH_SHORT, msg);

        // When context was null, makeToast returned null and lastToast is cleared, so the next
        // call has nothing to cancel.
        lastToast = toast;
        return toast;
    }

    public static Toast showIconToast(final Context context, final String msg, final int iconResId, final int bottomMargin) {

        // The previous toast is cancelled even when context is null and nothing new is shown.
        if (lastToast != null) lastToast.cancel();

        Toast toast = null;

        if (context != null) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
            final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") final View rootView = inflater.inflate(R.layout.layout_toast_rounded, null);
            final TextView textView = rootView.findViewById(R.id.message);
            // The icon is drawn at the start side of the message at its intrinsic size.
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(iconResId, 0, 0, 0);
            textView.setText(msg);

            final int margins = context.getResources().getDimensionPixelSize(R.dimen.toast_margin);
            ViewGroup.LayoutParams params = textView.getLayoutParams();
            params.width = AppUtils.screenWidth - margins;

            // A bottomMargin of zero or less keeps the toast's default placement. A positive value
            // anchors it to the bottom edge, offset upward by that many pixels.
            if (bottomMargin > 0)
                toast.setGravity(Gravity.BOTTOM, 0, bottomMargin);

            toast.setView(rootView);
            toast.show();
        }

        lastToast = toast;
        return toast;
    }

    public static void showSnackbar(final Context context, final String msg, final View rootView) {

        // The snackbar attaches to rootView, and context is used only to style its text.
        final Snackbar snackbar = Snackbar.make(rootView, msg, Snackbar.LENGTH_SHORT);
        final View view = snackbar.getView();
        TextView snackbarText = view.findViewById(R.id.snackbar_text);
        snackbarText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // Centers the snackbar's text view and applies the BodyMedium text style before showing
        // it.
        TextStyleProvider.applyTextStyle(context, snackbarText, SwatchStyle.TextStyle2.BodyMedium);


        snackbar.show();
    }


     /*               --- Dialogs ---                     */

    /**
     * Common method to show dialog.
     *
     * @param context  Context
     * @param title    title, hidden when empty
     * @param message  message
     * @param btnTitle Button Title
     */
    public static AlertDialog showDialog(final Context context, final String title, final String message, final String btnTitle, DialogCallback listener) {

        // Single-button dialog: the negative button and its divider are hidden, so the callback
        // only ever gets onPositive.
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);

        @SuppressLint("InflateParams") final View dialogView = LayoutInflater.from(context)
                .inflate(R.layout.layout_nds_dialog, null);

        final View titleLayout = dialogView.findViewById(R.id.layout_title);
        final TextView titleTextView = dialogView.findViewById(R.id.txt_dialog_title);
        final TextView descriptionTextView = dialogView.findViewById(R.id.txt_dialog_description);
        final Button btnPositive = dialogView.findViewById(R.id.btn_positive);
        final Button btnNegative = dialogView.findViewById(R.id.btn_negative);

        //force hide negative btn
        dialogView.findViewById(R.id.divider).setVisibility(View.GONE);
        btnNegative.setVisibility(View.GONE);

        // Only this dialog swaps the positive button's background. The two-button dialog keeps the
        // layout's own background.
        btnPositive.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_gray_black_button));

        // A null or empty title hides the whole title block rather than showing an empty line.
        if (!TextUtils.isEmpty(title)) {
            titleLayout.setVisibility(View.VISIBLE);
            titleTextView.setText(title);
        } else {
            titleLayout.setVisibility(View.GONE);
        }

        descriptionTextView.setText(message);
        btnPositive.setText(btnTitle);

        dialogBuilder.setView(dialogView);

        final AlertDialog dialog = dialogBuilder.create();

        // The listener is built with the dialog returned by create(), so it must be attached after
        // creation and before show().
        btnPositive.setOnClickListener(new ClickActionListener(18, listener, dialog));

        dialog.show();

        return dialog;
    }

    /**
     * Common method to show dialog.
     *
     * @param context  Context
     * @param title    title, hidden when empty
     * @param message  message
     * @param btnPositiveTitle Button Title
     */
    public static void showTwoButtonDialog(final Context context, final String title, final String message,
                                           final String btnPositiveTitle, final String btnNegativeTitle, TwoButtonCallback listener) {

        // Same layout and title handling as showDialog, but both buttons stay visible with their
        // own titles. This method returns nothing, so the dialog is only reachable through the
        // callback.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);

        @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(context)
                .inflate(R.layout.layout_nds_dialog, null);

        final View titleLayout = dialogView.findViewById(R.id.layout_title);
        final TextView titleTextView = dialogView.findViewById(R.id.txt_dialog_title);
        final TextView descriptionTextView = dialogView.findViewById(R.id.txt_dialog_description);
        final Button btnPositive = dialogView.findViewById(R.id.btn_positive);
        final Button btnNegative = dialogView.findViewById(R.id.btn_negative);

        if (!TextUtils.isEmpty(title)) {
            titleLayout.setVisibility(View.VISIBLE);
            titleTextView.setText(title);
        } else {
            titleLayout.setVisibility(View.GONE);
        }

        descriptionTextView.setText(message);
        btnPositive.setText(btnPositiveTitle);
        btnNegative.setText(btnNegativeTitle);

        dialogBuilder.setView(dialogView);

        final AlertDialog dialog = dialogBuilder.create();

        // Index 0 routes to onPositive and index 1 to onNegative. Both listeners share the same
        // callback and dialog.
        btnPositive.setOnClickListener(new DialogButtonListener(listener, dialog, 0));
        btnNegative.setOnClickListener(new DialogButtonListener(listener, dialog, 1));

        dialog.show();
    }


    /**
     * Listener for dialog button
     */
    public interface DialogCallback {
        /**
         * Receives the dialog so the implementer can dismiss it or read from it.
         */
        void onPositive(AlertDialog alertDialog);
    }

    /**
     * Extends DialogCallback, so a two-button callback must handle both the positive and the
     * negative button.
     */
    public interface TwoButtonCallback extends DialogCallback {
        void onNegative(AlertDialog alertDialog);
    }
}
