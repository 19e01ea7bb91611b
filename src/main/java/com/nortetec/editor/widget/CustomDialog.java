/*
 * Builds a two-button dialog from the dialog_normal_layout layout with the Dialog style. Callers
 * set an optional title, message, button texts, listeners and cancelability on Builder, then call
 * create. create inflates the layout, hides empty parts and wires both buttons. Setters called
 * after create do not affect a dialog that was already returned.
 */
package com.nortetec.editor.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nortetec.haibao.R;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * cancelable starts as false, so unless setCancelable(true) is called, the back key and
     * outside touches never dismiss the dialog.
     */
    public static class Builder {
        private Context context;
        private boolean cancelable;
        private String message;
        private String title;
        private String cancelText;
        private String confirmText;
        private DialogInterface.OnClickListener cancelListener;
        private DialogInterface.OnClickListener confirmListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCancelButtonText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setConfirmButtonText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        /**
         * OnClickListener here is DialogInterface.OnClickListener, which is in scope through
         * CustomDialog extending Dialog.
         */
        public Builder setCancelListener(OnClickListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setConfirmListener(OnClickListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_normal_layout, null);
            View titleLayout = layout.findViewById(R.id.title_layout);
            final TextView titleTV = (TextView) layout.findViewById(R.id.title);
            TextView msgTV = (TextView) layout.findViewById(R.id.message);
            TextView confirmTV = (TextView) layout.findViewById(R.id.confirm);
            TextView cancelTV = (TextView) layout.findViewById(R.id.cancel);

            // A null or empty title hides the whole title_layout, not just the text, so no blank
            // header is left.
            if (TextUtils.isEmpty(this.title)) {
                titleLayout.setVisibility(View.GONE);
            } else {
                titleTV.setText(this.title);
                titleLayout.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(this.message)) {
                msgTV.setVisibility(View.GONE);
            } else {
                msgTV.setVisibility(View.VISIBLE);
                msgTV.setText(this.message);
            }

            // Empty or null button texts keep whatever text the layout defines.
            if (!TextUtils.isEmpty(this.confirmText)) {
                confirmTV.setText(this.confirmText);
            }
            if (!TextUtils.isEmpty(this.cancelText)) {
                cancelTV.setText(this.cancelText);
            }
            // When a listener is set, the dialog is not dismissed for you: the listener gets the
            // dialog and BUTTON_NEGATIVE and must dismiss it itself. With no listener, a tap just
            // dismisses.
            cancelTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelListener != null) {
                        cancelListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });

            confirmTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same rule as cancel: a set listener receives BUTTON_POSITIVE and takes over
                    // dismissal, otherwise the tap only dismisses.
                    if (confirmListener != null) {
                        confirmListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            dialog.setContentView(layout);
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
