/*
 * Builds a progress dialog with a Holo light dialog theme, a custom indeterminate drawable and the
 * given message.
 */
package com.fsn.rateandreview.utils.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.ContextThemeWrapper;

import com.fsn.rateandreview.R;

public final class DialogUtils {

    public static ProgressDialog createProgressDialog(Context ctx, String message) {
        ProgressDialog progressDialog = new ProgressDialog(new ContextThemeWrapper(ctx, android.R.style.Theme_Holo_Light_Dialog));
        progressDialog.setIndeterminateDrawable(ctx.getResources().getDrawable(R.drawable.progress_loader_without_bg));
        progressDialog.setMessage(message);
        // Back presses and outside taps won't dismiss it; the caller must show it and later
        // dismiss it.
        progressDialog.setCancelable(false);
        return progressDialog;
    }
}
