/*
 * Shows one blocking progress dialog at a time, and long toasts for errors and short ones for
 * successes.
 */
package com.selveno.callacourier_u.utills;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

public class MessageUtil {
    private final Context context;
    private ProgressDialog progressDialog;

    public MessageUtil(Context context) {
        this.context = context;
    }

    public void showProgressDialog(Context context) {
        // Dismisses any dialog still up first; otherwise the old one would lose its only reference
        // and stay on screen.
        hideProgressDialog();
        // Indeterminate and not cancelable, so only hideProgressDialog removes it.
        progressDialog = ProgressDialog.show(context, null, "Please wait...", true, false);
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showErrorToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public void showSuccessToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
