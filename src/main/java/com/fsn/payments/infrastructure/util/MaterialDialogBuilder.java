/*
 * Builds and shows a non-cancelable AlertDialog from values collected on a fluent Builder; the
 * outer class can't be instantiated and only holds the Builder and the listener interface. Callers
 * chain the setters, then call build(), which composes the message, adds only the buttons whose
 * labels were set and shows the dialog at once. Button clicks go to the optional
 * OnOkCancelDialogListener, which receives the button view that was clicked.
 */
package com.fsn.payments.infrastructure.util;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

/** Shows the payment screens' alert dialogs: a title, a message, an icon and up to two buttons. */
public final class MaterialDialogBuilder {

    /** Told which button closed the dialog; the button is passed as the clicked view. */
    public interface OnOkCancelDialogListener {
        void onOkButtonClicked(TextView ok);

        void onCancelButtonClicked(TextView cancel);
    }

    /**
     * No instances; callers go through the nested Builder.
     */
    private MaterialDialogBuilder() {
    }

    public static final class Builder {
        private final Context context;
        private String title;
        private String desc;
        private int imageId;
        /**
         * The default of -1 keeps any code out of the message until setErrorCode is called with 0
         * or more.
         */
        private int errorCode = -1;
        private String positiveBtnText;
        private String negBtnText;
        private OnOkCancelDialogListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder setImageID(int imageId) {
            this.imageId = imageId;
            return this;
        }

        /** A code of 0 or more is shown under the message. */
        public Builder setErrorCode(int errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public Builder setPositiveBtnText(String positiveBtnText) {
            this.positiveBtnText = positiveBtnText;
            return this;
        }

        public Builder setNegBtnText(String negBtnText) {
            this.negBtnText = negBtnText;
            return this;
        }

        public Builder setOkCancelDialogListener(OnOkCancelDialogListener listener) {
            this.listener = listener;
            return this;
        }

        /** Builds and shows the dialog; nothing is shown without a context. */
        public AlertDialog build() {
            // A null context returns null before any dialog is built or shown, so callers must
            // handle a null result.
            if (context == null) {
                return null;
            }
            // For example, desc "Payment failed" with errorCode 502 gives "Payment failed\n(502)",
            // while the default -1 leaves desc unchanged.
            String message = errorCode >= 0 ? desc + "\n(" + errorCode + ")" : desc;
            // Not cancelable, so the back key and outside touches don't close it, and one of the
            // buttons has to.
            AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(false);
            // 0 is the unset default, meaning no icon.
            if (imageId != 0) {
                builder.setIcon(imageId);
            }
            // A one-element array lets the click lambdas reach the dialog that is only returned
            // later by show().
            final AlertDialog[] shown = new AlertDialog[1];
            if (positiveBtnText != null) {
                builder.setPositiveButton(positiveBtnText, (dialog, which) -> {
                    if (listener != null) {
                        // shown[0] is filled when show() returns, and a button can only be clicked
                        // after the dialog is shown.
                        listener.onOkButtonClicked(shown[0].getButton(AlertDialog.BUTTON_POSITIVE));
                    }
                });
            }
            if (negBtnText != null) {
                builder.setNegativeButton(negBtnText, (dialog, which) -> {
                    if (listener != null) {
                        listener.onCancelButtonClicked(shown[0].getButton(AlertDialog.BUTTON_NEGATIVE));
                    }
                });
            }
            // show() creates and displays the dialog in one call and returns it, and the same
            // dialog goes back to the caller.
            shown[0] = builder.show();
            return shown[0];
        }
    }
}
