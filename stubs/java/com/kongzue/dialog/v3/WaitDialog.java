// Stand-in for Kongzue DialogV3's WaitDialog (not served by any registry): a non-cancelable AlertDialog with a spinner and a text.
package com.kongzue.dialog.v3;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Drawn as a plain AlertDialog with a spinner, not in the library's own styles; a static field
 * holds the single dialog shown, which show replaces.
 */
public class WaitDialog {

    private static WaitDialog sShowing;

    private final AlertDialog mDialog;

    private WaitDialog(AppCompatActivity activity, String message) {
        int padding = (int) (20 * activity.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setText(message);
        text.setPadding(padding, 0, 0, 0);
        content.addView(text);
        mDialog = new AlertDialog.Builder(activity)
                .setView(content)
                .setCancelable(false)
                .create();
    }

    /** Shows the wait dialog, replacing one already shown. */
    public static WaitDialog show(AppCompatActivity activity, String message) {
        dismiss();
        sShowing = new WaitDialog(activity, message);
        sShowing.mDialog.show();
        return sShowing;
    }

    public static void dismiss() {
        if (sShowing != null) {
            sShowing.mDialog.dismiss();
            sShowing = null;
        }
    }
}
