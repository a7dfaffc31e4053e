/*
 * Keeps at most one ProgressDialog alive at a time. show first dismisses any previous dialog, then
 * creates a new one on the given context.
 */
package com.mobile.androidapprecharge;

import android.app.ProgressDialog;
import android.content.Context;

/** The one progress dialog that the screens share. */
public class LoadingDialog {
    private static final LoadingDialog instance = new LoadingDialog();
    private ProgressDialog dialog;

    public static LoadingDialog getInstance() {
        return instance;
    }

    public void show(Context context, String message, boolean cancelable) {
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The field is cleared even when the dialog was not showing, so calling dismiss again does
        // nothing.
        dialog = null;
    }
}
